package net.norlatro.paymentsystem;

/**
 *	Alias to the GetGatewayEntryPointsResult class
 *	For use with the out parameter with the GetGatewayEntryPoints method call
 *	You won't need to use this in your code
 *	@see GetGatewayEntryPointsResult
 *
 */

public class OutGetGatewayEntryPointsResult
{
	/**
	 *	The output variable
	 */
	public GetGatewayEntryPointsResult output;
}
