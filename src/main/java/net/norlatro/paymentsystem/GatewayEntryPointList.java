package net.norlatro.paymentsystem;

/**
 * List of entry point models
 */
public class GatewayEntryPointList
{
	/**
	 * Keeps insertion order. Null entries and null or empty URLs are never stored, so every
	 * element is non-null.
	 */
	private java.util.ArrayList<GatewayEntryPoint> m_gatewayEntryPoint;

	/**
	 * Returns the count of entry points in the collection
	 * @return The count of entry points in the collection
	 */
	public int getCount()
	{
		return this.m_gatewayEntryPoint.size();
	}

	/**
	 * Creates an instance of the GatewayEntryPointList class.
	 */
	public GatewayEntryPointList()
	{
		m_gatewayEntryPoint = new java.util.ArrayList<GatewayEntryPoint>();
	}

	/**
	 * Adds a new GatewayEntryPoint object to the GatewayEntryPointList
	 * @param gatewayEntryPoint GatewayEntryPoint object to add to the collection
	 */
	public void add(GatewayEntryPoint gatewayEntryPoint)
	{
		// A null entry point is skipped without error.
		if (gatewayEntryPoint != null)
		{
			this.m_gatewayEntryPoint.add(gatewayEntryPoint);
		}
	}

	/**
	 * Get a GatewayEntryPoint object at index.
	 * @param index Index of item to return.
	 * @return A GatewayEntryPoint object
	 * @throws Exception If the index is out of bounds.
	 */
	public GatewayEntryPoint getAt(int index) throws Exception
	{
		// An invalid index, including a negative one, raises a plain Exception rather than
		// IndexOutOfBoundsException.
		if (index >= 0 && index < this.m_gatewayEntryPoint.size())
		{
			return this.m_gatewayEntryPoint.get(index);
		}
		else
		{
			throw new Exception("Array index out of bounds");
		}
	}

	/**
	 * Adds a GatewayEntryPoint using specified parameters to the GatewayEntryPointList.
	 * @param entryPointURL EntryPointURL for the GatewayEntryPoint to add to the GatewayEntryPointList
	 * @param metric Metric for the GatewayEntryPoint to add to the GatewayEntryPointList
	 */
	public void add(String entryPointURL, int metric)
	{
		// Null or empty URLs are skipped without error. The metric is stored as given, including
		// zero or negative values.
		if (entryPointURL != null && !entryPointURL.isEmpty())
		{
			this.m_gatewayEntryPoint.add(new GatewayEntryPoint(entryPointURL, metric));
		}
	}

	/**
	 * Generates a XML representation of the Gateway EntryPoint List.
	 * @return XML representation of the Gateway EntryPoint List
	 */
	public String toXmlString()
	{
		StringBuilder xmlString = new StringBuilder();

		// An empty list still yields the wrapper, <GatewayEntryPoints></GatewayEntryPoints>.
		xmlString.append("<GatewayEntryPoints>");

		java.util.Iterator<GatewayEntryPoint> it = this.m_gatewayEntryPoint.iterator();
		while (it.hasNext())
		{
			GatewayEntryPoint gatewayEntryPoint = it.next();

			xmlString.append(gatewayEntryPoint.toXmlString());
		}

		xmlString.append("</GatewayEntryPoints>");

		return xmlString.toString();
	}
}
