package net.norlatro.paymentsystem;

/**
 * 	Used with any transaction to pass the gateway details used for the out method calls
 *
 */
public class OutGatewayOutput
{
	/**
	 *	Gateway output
	 */
	public GatewayOutput output;
}
