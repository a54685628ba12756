package net.norlatro.paymentsystem;

/**
 * 	RequestGatewayEntryPoint is used when sending requests i.e. making payments
 *	to the payment server. You can order the Entry Points using the metric field
 *	and can pick retry an entry point the number of times specified in retryAttempts.
 *	@see GatewayEntryPoint
 *
 */

public class RequestGatewayEntryPoint extends GatewayEntryPoint
{
	/**
	 *	Number of times to retry to connect to the Gateway using the current entry point
	 */
	private int m_retryAttempts;

	/**
	 * 	Getter for the number of retry attempts to use for the entry point
	 * @return Number of retry attempts to use for the entry point
	 */
	public int getRetryAttempts()
	{return m_retryAttempts;}

	/**
	 * 	Constructor - constructs from the values passed in
	 * @param entryPointURL
	 * @param metric
	 * @param retryAttempts
	 */
	public RequestGatewayEntryPoint(String entryPointURL, int metric, int retryAttempts)
	{
		super(entryPointURL, metric);

		// Zero or less means GatewayTransaction never sends to this entry point. A negative metric
		// makes it skip the entry point regardless of this value.
		m_retryAttempts = retryAttempts;
	}

	/**
	 * 	Constructor - contructs from values within the GatewayEntryPoint passed in
	 * @param requestGatewayEntryPoint
	 */
	public RequestGatewayEntryPoint(RequestGatewayEntryPoint requestGatewayEntryPoint)
	{
		// Builds a separate object with the same URL, metric and retry count. A null argument
		// throws NullPointerException.
		super(requestGatewayEntryPoint.getEntryPointURL(), requestGatewayEntryPoint.getMetric());

		m_retryAttempts = requestGatewayEntryPoint.getRetryAttempts();
	}
}
