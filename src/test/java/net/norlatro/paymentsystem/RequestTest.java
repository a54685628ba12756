/*
 * Tests that build real requests and send them to a loopback port where nothing listens, so each
 * call fails and the test inspects the XML kept by getLastRequest. They check that only set values
 * are written, that text is escaped in both elements and attributes, and that the failure is kept.
 * The helpers here are also used by GatewayTest.
 */
package net.norlatro.paymentsystem;

import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.Test;

/**
 * The requests the transactions build, sent where nothing listens.
 */
public class RequestTest
{
	/**
	 * Binds a free port and closes the socket on return, so the URL points at a port nothing
	 * listens on unless something else takes it meanwhile.
	 */
	static String deadURL() throws Exception
	{
		try (ServerSocket serverSocket = new ServerSocket(0))
		{
			return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
		}
	}

	static RequestGatewayEntryPointList entryPoints(String URL)
	{
		RequestGatewayEntryPointList entryPoints = new RequestGatewayEntryPointList();
		// A single entry point, so every call goes to this URL.
		entryPoints.add(URL, 100, 1);
		return entryPoints;
	}

	@Test
	public void genericVariableListIgnoresCaseAndChecksTheIndex()
	{
		GenericVariableList genericVariableList = new GenericVariableList();
		genericVariableList.add("Colour", "blue");

		// Lookups ignore case: COLOUR finds the entry added as Colour.
		assertEquals("blue", genericVariableList.get("COLOUR").getValue());
		// With one entry, index 1 is out of range and throws.
		assertThrows(Exception.class, () -> genericVariableList.getAt(1));
	}

	@Test
	public void cardDetailsTransactionBuildsItsRequest() throws Exception
	{
		CardDetailsTransaction transaction = new CardDetailsTransaction(entryPoints(deadURL()));
		transaction.getMerchantAuthentication().setMerchantID("Merchant-1");
		transaction.getMerchantAuthentication().setPassword("Secret");
		transaction.getTransactionDetails().getAmount().setValue(1000);
		transaction.getTransactionDetails().getCurrencyCode().setValue(826);
		transaction.getTransactionDetails().getMessageDetails().setTransactionType("SALE");
		transaction.getTransactionDetails().setOrderDescription("Tea & cake");
		transaction.getCardDetails().setCardNumber("4000123456789017");
		transaction.getCardDetails().getExpiryDate().getMonth().setValue(3);
		transaction.getCardDetails().getExpiryDate().getYear().setValue(30);
		transaction.getCustomerDetails().getBillingAddress().setPostCode("AB1 2CD");

		// processTransaction returns false because nothing answered, yet the built request is
		// still kept.
		assertFalse(transaction.processTransaction(new OutCardDetailsTransactionResult(), new OutTransactionOutputData()));
		String request = transaction.getLastRequest();
		// Unset fields such as OrderID and the card's CV2 are left out, and the ampersand in the
		// description is escaped.
		assertTrue(request, request.contains("<soap:Body><CardDetailsTransaction xmlns=\"https://www.norlatro.net/\"><PaymentMessage><TransactionDetails Amount=\"1000\" CurrencyCode=\"826\"><MessageDetails TransactionType=\"SALE\"></MessageDetails><OrderDescription>Tea &amp; cake</OrderDescription></TransactionDetails>"));
		assertTrue(request, request.contains("<CardDetails><CardNumber>4000123456789017</CardNumber><ExpiryDate Month=\"3\" Year=\"30\"></ExpiryDate></CardDetails>"));
		assertTrue(request, request.contains("<CustomerDetails><BillingAddress><PostCode>AB1 2CD</PostCode></BillingAddress></CustomerDetails>"));
		// MerchantAuthentication comes last in PaymentMessage, after the card and customer
		// details.
		assertTrue(request, request.contains("<MerchantAuthentication MerchantID=\"Merchant-1\" Password=\"Secret\"></MerchantAuthentication></PaymentMessage></CardDetailsTransaction>"));
		assertNotNull(transaction.getLastException());
	}

	@Test
	public void crossReferenceTransactionBuildsItsRequest() throws Exception
	{
		CrossReferenceTransaction transaction = new CrossReferenceTransaction(entryPoints(deadURL()));
		transaction.getMerchantAuthentication().setMerchantID("Merchant-1");
		transaction.getTransactionDetails().getAmount().setValue(250);
		transaction.getTransactionDetails().getMessageDetails().setTransactionType("REFUND");
		transaction.getTransactionDetails().getMessageDetails().setCrossReference("X<1>");
		// An explicit false is written out as NewTransaction="false"; only unset values are
		// omitted.
		transaction.getTransactionDetails().getMessageDetails().getNewTransaction().setValue(false);
		// A four-digit year is sent as given, and the unset month is omitted.
		transaction.getOverrideCardDetails().getExpiryDate().getYear().setValue(2031);

		assertFalse(transaction.processTransaction(new OutCrossReferenceTransactionResult(), new OutTransactionOutputData()));
		String request = transaction.getLastRequest();
		// No Password attribute appears because none was set, and the cross reference's angle
		// brackets are escaped inside the attribute.
		assertTrue(request, request.contains("<PaymentMessage><TransactionDetails Amount=\"250\"><MessageDetails TransactionType=\"REFUND\" CrossReference=\"X&lt;1&gt;\" NewTransaction=\"false\"></MessageDetails></TransactionDetails><OverrideCardDetails><ExpiryDate Year=\"2031\"></ExpiryDate></OverrideCardDetails><MerchantAuthentication MerchantID=\"Merchant-1\"></MerchantAuthentication></PaymentMessage>"));
		assertNotNull(transaction.getLastException());
	}
}
