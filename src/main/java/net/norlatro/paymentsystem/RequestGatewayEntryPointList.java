package net.norlatro.paymentsystem;

/**
 *	List of the entry points a transaction is sent to, tried in the order of their metric
 *	@see RequestGatewayEntryPoint
 *
 */
public class RequestGatewayEntryPointList
{
	private java.util.ArrayList<RequestGatewayEntryPoint> m_requestGatewayEntryPoints = new java.util.ArrayList<RequestGatewayEntryPoint>();

	/**
	 *	Adds an entry point to the list
	 *	@param entryPointURL URL of the entry point
	 *	@param metric Order of the entry point, lowest first; a negative metric is never tried
	 *	@param retryAttempts Number of times to try the entry point
	 */
	public void add(String entryPointURL, int metric, int retryAttempts)
	{
		m_requestGatewayEntryPoints.add(new RequestGatewayEntryPoint(entryPointURL, metric, retryAttempts));
	}

	/**
	 *	Returns the number of entry points in the list
	 *	@return Count
	 */
	public int getCount()
	{
		return m_requestGatewayEntryPoints.size();
	}

	/**
	 *	Returns the entry point at the index specified
	 *	@param index
	 *	@return RequestGatewayEntryPoint
	 *	@throws Exception If the index is out of bounds.
	 */
	public RequestGatewayEntryPoint getAt(int index) throws Exception
	{
		if ((index > -1) && (index < m_requestGatewayEntryPoints.size()))
		{
			return m_requestGatewayEntryPoints.get(index);
		}
		else
		{
			throw new Exception("Array index out of bounds");
		}
	}

	/**
	 *	Sorts the entry points by metric, lowest first; equal metrics keep the order they were added in
	 */
	public void sort()
	{
		m_requestGatewayEntryPoints.sort(java.util.Comparator.comparingInt(RequestGatewayEntryPoint::getMetric));
	}
}
