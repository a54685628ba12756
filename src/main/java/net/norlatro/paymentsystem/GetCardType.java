package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;
import net.norlatro.common.soap.SOAP;

/**
 *	Returns the card details for a given card number
 *	Class to handle the GetCardType message type
 *	@see GatewayTransaction
 *	@see RequestGatewayEntryPoint
 */

public class GetCardType extends GatewayTransaction
{
	/**
	 *	Card number to get card details for
	 */
	private String m_cardNumber;

	/**
	 * 	Getter for the credit card number to get details for
	 * @return String - Credit card number
	 */
	public String getCardNumber()
	{ return m_cardNumber;}

	/**
	 * 	Setter for the credit card number to get details for
	 * @param cardNumber - Credit card number
	 */
	public void setCardNumber(String cardNumber)
	{m_cardNumber = cardNumber;}

	/**
	 * 	Sends the GetCardType request to the supplied Gateway Entry Points
	 * @param getCardTypeResult
	 * @param getCardTypeOutputData
	 * @return True if the transaction was submitted to a gateway entry point
	 * @throws Exception
	 */
	public boolean processTransaction(OutGetCardTypeResult getCardTypeResult, OutGetCardTypeOutputData getCardTypeOutputData) throws Exception
	{
		//	Transaction Submitted
		boolean transactionSubmitted = false;

		//	Temp variables
		OutGatewayEntryPointList gatewayEntryPoints = null;
		OutGatewayOutput gatewayOutput = null;
		CardTypeData cardTypeData = null;

		//	Check output not null
		if (getCardTypeResult == null || getCardTypeOutputData == null)
			throw new Exception("Output object is null");

		// Create the SOAP Client
		SOAP SOAPClient = new SOAP("GetCardType", getSOAPNamespace());

		//	Add the credit card details to the message
		if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_cardNumber))
			SOAPClient.addParam("GetCardTypeMessage.CardNumber", m_cardNumber);

		//	Process the message to the gateway
		gatewayEntryPoints = new OutGatewayEntryPointList();
		gatewayOutput = new OutGatewayOutput();
		// The three paths name the message, result and output-data elements. The base method adds
		// authentication under the first, reads status under the second and reads entry points
		// under the third. The card number is added above only when non-empty.
		transactionSubmitted = processTransaction(SOAPClient, "GetCardTypeMessage", "GetCardTypeResult", "GetCardTypeOutputData", gatewayOutput, gatewayEntryPoints);

		//	Get the results from the call
		if (transactionSubmitted)
		{
			// The outputs are set only when submitted, and the base method fills gatewayOutput
			// exactly then. Otherwise they are left as the caller passed them.
			getCardTypeResult.output = new GetCardTypeResult(gatewayOutput.output);

			//	Get card type details
			cardTypeData = SharedFunctions.getCardTypeData(SOAPClient.getXmlTag(), "GetCardTypeOutputData.CardTypeData");

			//	Populate output object
			getCardTypeOutputData.output = new GetCardTypeOutputData(cardTypeData, gatewayEntryPoints.output);
		}

		//	Return the transaction submitted bool
		return transactionSubmitted;
	}

	/**
	 * 	Default constructor
	 * @param requestGatewayEntryPoints
	 */
	public GetCardType(RequestGatewayEntryPointList requestGatewayEntryPoints)
	{
		// Defaults to one pass over the entry points and a null timeout.
		this(requestGatewayEntryPoints, 1, null);
	}

	/**
	 * 	Constructor used to specify the different parameters.
	 * @param requestGatewayEntryPoints
	 * @param retryAttempts
	 * @param timeout
	 */
	public GetCardType(RequestGatewayEntryPointList requestGatewayEntryPoints, int retryAttempts, NullableInt timeout)
	{
		super(requestGatewayEntryPoints, retryAttempts, timeout);
	}
}
