package net.norlatro.paymentsystem;

/**
 * Base for output objects that carry a gateway entry point list. It is set only by the constructor
 * and has no setter.
 */
public abstract class BaseOutputData
{
    /// <summary>
    /// Get gateway entry points
    /// </summary>
    public GatewayEntryPointList getGatewayEntryPoints()
    {
        return m_gatewayEntryPoints;
    }
    private GatewayEntryPointList m_gatewayEntryPoints;

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="gatewayEntryPoints">A list of gateway entry points.</param>

    public BaseOutputData(GatewayEntryPointList gatewayEntryPoints)
    {
        m_gatewayEntryPoints = gatewayEntryPoints;

    }

}
