package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;
import net.norlatro.common.OutInt;
import net.norlatro.common.OutString;
import net.norlatro.common.StringList;
import net.norlatro.common.soap.SOAP;

/**
 * Abstract base class for the gateway transactions
 */

public abstract class GatewayTransaction
{
	/**
	 * 	The Merchant Authentication
	 */
	private MerchantAuthentication m_merchantAuthentication;

	/**
	 * 	Getter for the Merchant Authentication
	 * @return Merchant Authentication
	 */
	public MerchantAuthentication getMerchantAuthentication()
	{ return m_merchantAuthentication;}

	/**
	 * 	List of the gateway entry points
	 */
	private RequestGatewayEntryPointList m_requestGatewayEntryPoints;

	/**
	 * 	Getter for the list of the Gateway entry points
	 * @return	List of Gateway entry points
	 */
	public RequestGatewayEntryPointList getRequestGatewayEntryPoints()
	{ return m_requestGatewayEntryPoints;}

	/**
	 * 	Number of times to retry to send the message after the final Gateway entry point
	 */
	private int m_retryAttempts;

	/**
	 * 	Getter for the number of retry attempts to do
	 * @return Number of retry attempts to do
	 */
	public int getRetryAttempts()
	{ return m_retryAttempts;}

	/**
	 * 	The timeout for the method call
	 */
	private NullableInt m_timeout;

	/**
	 * 	Getter for the timeout
	 * @return The timeout for the method call
	 */
	public NullableInt getTimeout()
	{ return m_timeout;}

	/**
	 * 	The SOAP namespace
	 */
	private String m_SOAPNamespace = "https://www.norlatro.net/";

	/**
	 * 	Setter for the SOAP namespace
	 * @param value The SOAP namespace
	 */
	public void setSOAPNamespace(String value)
	{
		m_SOAPNamespace = value;
	}

	/**
	 * 	Getter for the SOAP namespace
	 * @return The SOAP namespace
	 */
	public String getSOAPNamespace()
	{ return m_SOAPNamespace;}

	/**
	 * 	The last response returned
	 */
	private String m_lastResponse;

	/**
	 * 	Getter for the last response returned
	 * @return The last response returned
	 */
	public String getLastResponse()
	{return m_lastResponse;}


	/**
	 * Request message as a SOAP request
	 */
	private String m_lastRequest;

	/**
	 * 	Getter for the Request message as a SOAP request
	 * @return Request message as a SOAP request
	 */
	public String getLastRequest()
	{return m_lastRequest;}

	/**
	 * 	Last exception
	 */
	private Exception m_lastException;

	/**
	 * 	Getter for the last exception
	 * @return Last exception
	 */
	public Exception getLastException()
	{return m_lastException;}

	/**
	 * Internal Constructor, initialises all the variables
	 * @param requestGatewayEntryPoints
	 * @param retryAttempts
	 * @param timeout
	 */
	public GatewayTransaction(RequestGatewayEntryPointList requestGatewayEntryPoints, int retryAttempts, NullableInt timeout)
	{
		// Created once and never replaced. Callers fill in ID and password through the getter
		// before processing.
		m_merchantAuthentication = new MerchantAuthentication();
		m_requestGatewayEntryPoints = requestGatewayEntryPoints;
		// This bounds the outer loop in processTransaction. Zero or less means no request is ever
		// sent.
		m_retryAttempts = retryAttempts;
		m_timeout = timeout;
	}

	/**
	 * 	Sends a request to the Gateway entry points
	 * @param SOAPClient
	 * @param messageXMLPath			Used for assigning values to SOAPClient
	 * @param gatewayOutputXMLPath		Used for reading values back from the XML once the transaction is complete
	 * @param transactionMessageXMLPath	Used for reading values back from the XML once the transaction is complete
	 * @param gatewayOutput
	 * @param gatewayEntryPoints
	 * @return True if the transaction went through to a gateway entry point ie. a 50 response is not received otherwise false to a gateway entry point
	 * @throws Exception
	 */
	protected boolean processTransaction(SOAP SOAPClient, String messageXMLPath, String gatewayOutputXMLPath, String transactionMessageXMLPath, OutGatewayOutput gatewayOutput, OutGatewayEntryPointList gatewayEntryPoints) throws Exception
	{
		//	Transaction Submitted
		boolean transactionSubmitted = false;

		//	Other Temporary variables
		int overallRetryCount = 0;
		int overallGatewayEntryPointCount = 0;
		int gatewayEntryPointCount = 0;
		int errorMessageCount = 0;
		OutInt statusCode = null;
		OutString message = null;
		StringList errorMessages = null;
		int count = 0;
		OutString entryPointURL = null;
		OutInt metric = null;
		GatewayEntryPoint gatewayEntryPoint = null;
		RequestGatewayEntryPoint currentGatewayEntryPoint = null;

		//	Check output not null
		if (gatewayOutput == null || gatewayEntryPoints == null)
			throw new Exception("Output object is null");

		//	Check client not null
		if (SOAPClient == null)
			return false;

		//	Hand on the timeout for the method call
		if (m_timeout != null && m_timeout.getHasValue())
			SOAPClient.setTimeout(m_timeout.getValue());

		//	Add in merchant authentication details
		if (m_merchantAuthentication != null)
		{
			// A null or empty ID or password is left out of the message rather than sent as an
			// empty attribute.
			if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_merchantAuthentication.getMerchantID()))
				SOAPClient.addParamAttribute(messageXMLPath + ".MerchantAuthentication", "MerchantID", m_merchantAuthentication.getMerchantID());
			if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_merchantAuthentication.getPassword()))
				SOAPClient.addParamAttribute(messageXMLPath + ".MerchantAuthentication", "Password", m_merchantAuthentication.getPassword());
		}

		//	Process the gateway entry points
		m_requestGatewayEntryPoints.sort();
		// Each pass walks every entry point in order, so total sends can reach retryAttempts times
		// the sum of per-entry retries. For example, 2 passes over two entry points with 3 retries
		// each gives up to 12 sends. A value of zero or less sends nothing and returns false.
		for (; !transactionSubmitted && overallRetryCount < m_retryAttempts; overallRetryCount++)
		{
			for (overallGatewayEntryPointCount = 0; !transactionSubmitted && overallGatewayEntryPointCount < m_requestGatewayEntryPoints.getCount(); overallGatewayEntryPointCount++)
			{
				currentGatewayEntryPoint = m_requestGatewayEntryPoints.getAt(overallGatewayEntryPointCount);

				//	If we have a true gateway entry point, i,e. it has a metric and there are retries to make
				if (currentGatewayEntryPoint.getMetric() >= 0)
				{
					gatewayEntryPointCount = 0;
					// The URL is set once per entry point, before its retries start.
					SOAPClient.setURL(currentGatewayEntryPoint.getEntryPointURL());
					for (; !transactionSubmitted && gatewayEntryPointCount < currentGatewayEntryPoint.getRetryAttempts(); gatewayEntryPointCount++)
					{
						//	Send the request to the gateway
						if (SOAPClient.sendRequest())
						{
							//	Extract the status code
							statusCode = new OutInt();
							// A send with no StatusCode in the reply leaves transactionSubmitted
							// false, so the next retry or entry point is tried.
							if (SOAPClient.getXmlTag().getValue(gatewayOutputXMLPath + ".StatusCode", statusCode))
							{
								// Status 50 is the only code treated as not submitted. Any other
								// code, including a decline, ends all three loops.
								if (statusCode.output != 50)
								{
									//	Set transaction submitted to be true to fall out of the loops
									transactionSubmitted = true;

									//	Extract the message
									message = new OutString();
									// The return value is ignored. A missing Message leaves
									// whatever OutString starts with.
									SOAPClient.getXmlTag().getValue(gatewayOutputXMLPath + ".Message", message);

									//	Extract the error messages
									errorMessageCount = 0;
									// Details are read by index from 0 until the first index with
									// no Detail. For example, entries [0] and [1] give two
									// messages and stop at [2]. A gap ends the read early.
									errorMessages = new StringList();
									StringBuffer XMLString = new StringBuffer();
									XMLString.append(gatewayOutputXMLPath + ".ErrorMessages.MessageDetail[");
									XMLString.append(Integer.toString(errorMessageCount));
									XMLString.append("].Detail");
									OutString string = new OutString();
									while (SOAPClient.getXmlTag().getValue(XMLString.toString(), string))
									{
										errorMessages.add(string.output);
										errorMessageCount++;
										XMLString = new StringBuffer();
										XMLString.append(gatewayOutputXMLPath + ".ErrorMessages.MessageDetail[");
										XMLString.append(Integer.toString(errorMessageCount));
										XMLString.append("].Detail");
									}

									//	Build the gateway output
									// Built only for a submitted reply, so the caller's
									// gatewayOutput is untouched when this returns false.
									gatewayOutput.output = new GatewayOutput(statusCode.output, message.output, errorMessages);

									//	Extract the GatewayEntrypoint list as well
									count = 0;
									XMLString = new StringBuffer();
									XMLString.append(transactionMessageXMLPath + ".GatewayEntryPoints.GatewayEntryPoint[");
									XMLString.append(Integer.toString(count));
									XMLString.append("]");
									entryPointURL = new OutString();
									// Entry points are read from the output-data path, not the
									// result path. Reading stops at the first index without an
									// EntryPointURL.
									while (SOAPClient.getXmlTag().getValue(XMLString.toString() + ".EntryPointURL", entryPointURL))
									{
										metric = new OutInt();
										// A missing Metric is recorded as -1 rather than skipping
										// the entry point.
										if (!SOAPClient.getXmlTag().getValue(XMLString.toString() + ".Metric", metric))
											metric.output = -1;
										gatewayEntryPoint = new GatewayEntryPoint(entryPointURL.output, metric.output);
										// The list is created only when the first entry point is
										// found, so it stays null if the reply lists none.
										if (gatewayEntryPoints.output == null)
											gatewayEntryPoints.output = new GatewayEntryPointList();
										gatewayEntryPoints.output.add(gatewayEntryPoint);
										count++;
										XMLString = new StringBuffer();
										XMLString.append(transactionMessageXMLPath + ".GatewayEntryPoints.GatewayEntryPoint[");
										XMLString.append(Integer.toString(count));
										XMLString.append("]");
									}
								}
							}
						}
					}
				}
			}
		}

		//	Store the last messages
		m_lastRequest = SOAPClient.getSOAPPacket();
		m_lastResponse = SOAPClient.getLastResponse();
		m_lastException = SOAPClient.getLastException();

		//	Return transaction submitted
		return transactionSubmitted;
	}
}
