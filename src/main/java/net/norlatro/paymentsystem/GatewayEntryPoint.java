package net.norlatro.paymentsystem;

/**
 * Gateway Entry Point model class.
 */
public class GatewayEntryPoint
{
	private String m_entryPointURL;
	private int m_metric;

	/**
	 * The URL of the Entry Point
	 * @return The URL of the Entry Point 
	 */
	public String getEntryPointURL()
	{
		return m_entryPointURL;
	}

	/**
	 * The Metric of the Entry Point
	 * @return The Metric of the Entry Point
	 */
	public int getMetric()
	{
		return m_metric;
	}

	/**
	 * Constructor for a Gateway Entry Point
	 * @param entryPointURL The URL of the Entry Point
	 * @param metric The Metric of the Entry Point
	 */
	public GatewayEntryPoint(String entryPointURL, int metric)
	{
		this.m_entryPointURL = entryPointURL;
		this.m_metric = metric;
	}

	/**
	 * Generates a XML representation of the Gateway Entry Point
	 * @return XML representation of the Gateway Entry Point. 
	 */
	public String toXmlString()
	{
		// Produces one self-closing element, so URL x and metric 100 give <GatewayEntryPoint
		// EntryPointURL="x" Metric="100" />.
		return String.format("<GatewayEntryPoint EntryPointURL=\"%s\" Metric=\"%s\" />",
		this.m_entryPointURL,
		Integer.valueOf(this.m_metric));
	}
}
