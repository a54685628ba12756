package net.norlatro.paymentsystem;

/**
 * 	Used with the gateway transactions to pass a List of GatewayEntryPoints back from the method
 *
 */
public class OutGatewayEntryPointList
{
	/**
	 *	The output variable
	 */
	public GatewayEntryPointList output;
}
