package net.norlatro.paymentsystem;

import net.norlatro.common.StringList;

/**
 * 	Extension to GatewayOutput
 *	Result that is returned from the gateway when using the GetGatewayEntryPoints method
 *	Returns the result of processing the message
 *	@see GetGatewayEntryPoints
 *	@see GatewayOutput
 */


public class GetGatewayEntryPointsResult extends GatewayOutput
{
	/**
	 * 	Constructor - copies values from an existing GatewayOutput object
	 * @param gatewayOutput
	 */
	public GetGatewayEntryPointsResult(GatewayOutput gatewayOutput)
	{
		// Copies status code, message and error list. A null gatewayOutput throws
		// NullPointerException here.
		this(gatewayOutput.getStatusCode(), gatewayOutput.getMessage(), gatewayOutput.getErrorMessages());
	}

	/**
	 * 	Constructor - sets the fields to the values supplied
	 * @param statusCode
	 * @param message
	 * @param errorMessages
	 */
	public GetGatewayEntryPointsResult(int statusCode, String message, StringList errorMessages)
	{
		super(statusCode, message, errorMessages);

		//	Nothing extra
	}
}
