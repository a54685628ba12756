package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;
import net.norlatro.common.soap.SOAP;

/**
 *	Completes a payment that the gateway answered with 3-D Secure required (status 3): sends the
 *	payment's cross reference and the PaRES that the card issuer's page gave the card holder
 *	@see GatewayTransaction
 *	@see CardDetailsTransaction
 */

public class ThreeDSecureAuthentication extends GatewayTransaction
{
	/**
	 *	Cross reference of the payment waiting for authentication
	 */
	private String m_crossReference;

	public String getCrossReference()
	{ return m_crossReference;}

	public void setCrossReference(String crossReference)
	{m_crossReference = crossReference;}

	/**
	 *	The authentication response from the card issuer's page
	 */
	private String m_PaRES;

	public String getPaRES()
	{ return m_PaRES;}

	public void setPaRES(String PaRES)
	{m_PaRES = PaRES;}

	/**
	 * 	Sends the ThreeDSecureAuthentication request to the supplied Gateway Entry Points
	 * @param threeDSecureAuthenticationResult
	 * @param transactionOutputData
	 * @return True if the transaction was submitted to a gateway entry point
	 * @throws Exception If an output object is null.
	 */
	public boolean processTransaction(OutThreeDSecureAuthenticationResult threeDSecureAuthenticationResult, OutTransactionOutputData transactionOutputData) throws Exception
	{
		//	Transaction Submitted
		boolean transactionSubmitted = false;

		//	Temp variables
		OutGatewayEntryPointList gatewayEntryPoints = null;
		OutGatewayOutput gatewayOutput = null;

		//	Check output not null
		if (threeDSecureAuthenticationResult == null || transactionOutputData == null)
			throw new Exception("Output object is null");

		// Create the SOAP Client
		SOAP SOAPClient = new SOAP("ThreeDSecureAuthentication", getSOAPNamespace());

		//	Add the 3-D Secure input data to the message
		if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_crossReference))
			SOAPClient.addParamAttribute("ThreeDSecureMessage.ThreeDSecureInputData", "CrossReference", m_crossReference);
		if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_PaRES))
			SOAPClient.addParam("ThreeDSecureMessage.ThreeDSecureInputData.PaRES", m_PaRES);

		//	Process the message to the gateway
		gatewayEntryPoints = new OutGatewayEntryPointList();
		gatewayOutput = new OutGatewayOutput();
		transactionSubmitted = processTransaction(SOAPClient, "ThreeDSecureMessage", "ThreeDSecureAuthenticationResult", "TransactionOutputData", gatewayOutput, gatewayEntryPoints);

		//	Get the results from the call
		if (transactionSubmitted)
		{
			PaymentMessageGatewayOutput paymentMessageGatewayOutput = SharedFunctions.GetPaymentMessageGatewayOutput(SOAPClient.getXmlTag(), "ThreeDSecureAuthenticationResult", gatewayOutput.output);
			threeDSecureAuthenticationResult.output = new ThreeDSecureAuthenticationResult(paymentMessageGatewayOutput);

			transactionOutputData.output = SharedFunctions.getTransactionOutputData(SOAPClient.getXmlTag(), gatewayEntryPoints);
		}

		//	Return the transaction submitted bool
		return transactionSubmitted;
	}

	/**
	 * 	Default constructor
	 * @param requestGatewayEntryPoints
	 */
	public ThreeDSecureAuthentication(RequestGatewayEntryPointList requestGatewayEntryPoints)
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
	public ThreeDSecureAuthentication(RequestGatewayEntryPointList requestGatewayEntryPoints, int retryAttempts, NullableInt timeout)
	{
		super(requestGatewayEntryPoints, retryAttempts, timeout);
	}
}
