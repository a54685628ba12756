/*
 * Takes a caller through the library's jobs against a gateway: the entry points, a card's type, a
 * sale, a part refund by its cross reference, and a 3-D Secure payment in its two steps.
 *
 * Run: java -cp target/classes example/PaymentExample.java http://127.0.0.1:PORT/ [merchantID] [password]
 */
import net.norlatro.paymentsystem.*;

public class PaymentExample
{
	/**
	 * Each job builds its own transaction object over the one entry point list, gives it the
	 * credentials, and passes empty Out holders that processTransaction fills. The sale's cross
	 * reference feeds the refund, and the 3-D Secure sale's cross reference and PaREQ feed the
	 * authentication. args[0] is required: without it the array access throws.
	 */
	public static void main(String[] args) throws Exception
	{
		RequestGatewayEntryPointList entryPoints = new RequestGatewayEntryPointList();
		// Metric 100 is not negative, so this only entry point is tried, with 2 as its retry
		// attempts.
		entryPoints.add(args[0], 100, 2);
		// The credentials fall back to fixed test values when the second or third argument is
		// absent.
		String merchantID = args.length > 1 ? args[1] : "TestMerchant";
		String password = args.length > 2 ? args[2] : "TestPassword";

		GetGatewayEntryPoints getGatewayEntryPoints = new GetGatewayEntryPoints(entryPoints);
		login(getGatewayEntryPoints, merchantID, password);
		OutGetGatewayEntryPointsResult entryPointsResult = new OutGetGatewayEntryPointsResult();
		OutGetGatewayEntryPointsOutputData entryPointsOutput = new OutGetGatewayEntryPointsOutputData();
		// False means no entry point gave a reply holding the response; the cause comes from
		// getLastException and is chained into the thrown exception.
		if (!getGatewayEntryPoints.processTransaction(entryPointsResult, entryPointsOutput))
			throw new Exception("The gateway could not be reached", getGatewayEntryPoints.getLastException());
		// print ends the program unless the status is 0 or 3, so the lines after it run only on
		// those statuses.
		print("Entry points", entryPointsResult.output);
		// The null check is made on every pass, so a reply without an entry point list prints
		// nothing here.
		for (int count = 0; entryPointsOutput.output.getGatewayEntryPoints() != null && count < entryPointsOutput.output.getGatewayEntryPoints().getCount(); count++)
			System.out.println("  " + entryPointsOutput.output.getGatewayEntryPoints().getAt(count).toXmlString());

		GetCardType getCardType = new GetCardType(entryPoints);
		login(getCardType, merchantID, password);
		getCardType.setCardNumber("4000123456789017");
		OutGetCardTypeResult cardTypeResult = new OutGetCardTypeResult();
		OutGetCardTypeOutputData cardTypeOutput = new OutGetCardTypeOutputData();
		getCardType.processTransaction(cardTypeResult, cardTypeOutput);
		print("Card type", cardTypeResult.output);
		System.out.println("  " + cardTypeOutput.output.getCardTypeData().getCardType() + ", issued by " + cardTypeOutput.output.getCardTypeData().getIssuer().getValue());

		TransactionOutputData sale = cardDetailsTransaction(entryPoints, merchantID, password, false);

		CrossReferenceTransaction refund = new CrossReferenceTransaction(entryPoints);
		login(refund, merchantID, password);
		// Amounts are in minor units: 400 is 4.00 against the sale's 1000, so this refunds part of
		// the sale in the same currency code 826.
		refund.getTransactionDetails().getAmount().setValue(400);
		refund.getTransactionDetails().getCurrencyCode().setValue(826);
		refund.getTransactionDetails().getMessageDetails().setTransactionType("REFUND");
		// The cross reference read from the sale's output names the payment to refund, so no card
		// details are set on this transaction.
		refund.getTransactionDetails().getMessageDetails().setCrossReference(sale.getCrossReference());
		OutCrossReferenceTransactionResult refundResult = new OutCrossReferenceTransactionResult();
		OutTransactionOutputData refundOutput = new OutTransactionOutputData();
		refund.processTransaction(refundResult, refundOutput);
		print("Refund of 4.00 by cross reference " + sale.getCrossReference(), refundResult.output);
		System.out.println("  CrossReference " + refundOutput.output.getCrossReference());

		// With browser details sent, the reply is expected to have status 3 with a PaREQ and an
		// ACSURL instead of an auth code.
		TransactionOutputData waiting = cardDetailsTransaction(entryPoints, merchantID, password, true);
		ThreeDSecureAuthentication authentication = new ThreeDSecureAuthentication(entryPoints);
		login(authentication, merchantID, password);
		authentication.setCrossReference(waiting.getCrossReference());
		// The card holder's bank page would give the PaRES; the example makes one up.
		authentication.setPaRES("PaRES for " + waiting.getPaREQ());
		OutThreeDSecureAuthenticationResult authenticationResult = new OutThreeDSecureAuthenticationResult();
		OutTransactionOutputData authenticationOutput = new OutTransactionOutputData();
		authentication.processTransaction(authenticationResult, authenticationOutput);
		print("3-D Secure authentication", authenticationResult.output);
		System.out.println("  CrossReference " + authenticationOutput.output.getCrossReference() + ", AuthCode " + authenticationOutput.output.getAuthCode());
	}

	/** A sale of 10.00 GBP; with 3-D Secure, the browser details are sent and the payment waits. */
	private static TransactionOutputData cardDetailsTransaction(RequestGatewayEntryPointList entryPoints, String merchantID, String password, boolean threeDSecure) throws Exception
	{
		CardDetailsTransaction sale = new CardDetailsTransaction(entryPoints);
		login(sale, merchantID, password);
		// 1000 minor units is 10.00.
		sale.getTransactionDetails().getAmount().setValue(1000);
		sale.getTransactionDetails().getCurrencyCode().setValue(826);
		sale.getTransactionDetails().getMessageDetails().setTransactionType("SALE");
		sale.getTransactionDetails().setOrderID("Order-1");
		// Asking for the card type to be echoed is what gives the plain sale's reply the
		// CardTypeData that the result line reads.
		sale.getTransactionDetails().getTransactionControl().getEchoCardType().setValue(true);
		sale.getCardDetails().setCardName("A Card Holder");
		sale.getCardDetails().setCardNumber("4000123456789017");
		sale.getCardDetails().setCV2("452");
		sale.getCardDetails().getExpiryDate().getMonth().setValue(12);
		// Two years ahead in two-digit form: the current year modulo 100 plus 2, so a year ending
		// in 31 gives 33.
		sale.getCardDetails().getExpiryDate().getYear().setValue(java.time.Year.now().getValue() % 100 + 2);
		// The browser details are set only for the 3-D Secure sale; the plain sale leaves them
		// empty.
		if (threeDSecure)
		{
			sale.getTransactionDetails().getThreeDSecureBrowserDetails().setUserAgent("Mozilla/5.0");
			sale.getTransactionDetails().getThreeDSecureBrowserDetails().setAcceptHeaders("text/html");
		}
		OutCardDetailsTransactionResult result = new OutCardDetailsTransactionResult();
		OutTransactionOutputData output = new OutTransactionOutputData();
		if (!sale.processTransaction(result, output))
			throw new Exception("The gateway could not be reached", sale.getLastException());
		print(threeDSecure ? "Sale of 10.00 with 3-D Secure" : "Sale of 10.00", result.output);
		// The flag chooses the printed fields: a 3-D Secure sale shows the ACSURL and PaREQ that
		// the second step needs, and a plain sale shows the auth code and echoed card type.
		System.out.println("  CrossReference " + output.output.getCrossReference() + (threeDSecure ? ", ACSURL " + output.output.getACSURL() + ", PaREQ " + output.output.getPaREQ() : ", AuthCode " + output.output.getAuthCode() + ", card type " + output.output.getCardTypeData().getCardType()));
		return output.output;
	}

	/**
	 * Each transaction object keeps its own MerchantAuthentication, so every new one needs this
	 * call before processTransaction.
	 */
	private static void login(GatewayTransaction transaction, String merchantID, String password)
	{
		transaction.getMerchantAuthentication().setMerchantID(merchantID);
		transaction.getMerchantAuthentication().setPassword(password);
	}

	/**
	 * Prints the status code, the message and each error message. Status 0 and status 3, the 3-D
	 * Secure wait, let the program go on; any other status exits with code 1.
	 */
	private static void print(String job, GatewayOutput result) throws Exception
	{
		System.out.println(job + ": status " + result.getStatusCode() + ", " + result.getMessage());
		for (int count = 0; result.getErrorMessages() != null && count < result.getErrorMessages().getCount(); count++)
			System.out.println("  " + result.getErrorMessages().getAt(count));
		// Past an error or a decline there is nothing to go on with.
		if (result.getStatusCode() != 0 && result.getStatusCode() != 3)
			System.exit(1);
	}
}
