package net.norlatro.paymentsystem;

/**
 *	Alias to the GetGatewayEntryPointsOutputData class
 *	For use with the out parameter in the GetGatewayEntryPoints method call
 *	You won't need to use this in your code
 *	@see GetGatewayEntryPointsOutputData
 *
 */
public class OutGetGatewayEntryPointsOutputData
{
	/**
	 *	The output variable
	 */
	public GetGatewayEntryPointsOutputData output;
}
