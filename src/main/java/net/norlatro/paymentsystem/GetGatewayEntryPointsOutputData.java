package net.norlatro.paymentsystem;

/**
 *	Output from GetGatewayEntryPoints is of type GetGatewayEntryPointsOutputData which extends {@link BaseOutputData}
 *	@see BaseOutputData
 *	@see GetGatewayEntryPoints
 *
 */

public class GetGatewayEntryPointsOutputData extends BaseOutputData
{
	/**
	 * 	Constructor - Takes the array of gateway entry points passed in to  set the Base Output array
	 * @param gatewayEntryPoints
	 */
	public GetGatewayEntryPointsOutputData(GatewayEntryPointList gatewayEntryPoints)
	{
		// The list is null when the reply listed no entry points.
		super(gatewayEntryPoints);
	}
}
