package net.norlatro.paymentsystem;

import net.norlatro.common.StringList;

/**
 *	when using the GetCardType method to Get the card type data
 *	It returns the result of processing the message
 *	@see GetCardType
 *	@see GatewayOutput
 *
 */

public class GetCardTypeResult extends GatewayOutput
{
	/**
	 * 	Constructor - copies values from an existing GatewayOutput objects
	 * @param gatewayOutput
	 */
	public GetCardTypeResult(GatewayOutput gatewayOutput)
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
	public GetCardTypeResult(int statusCode, String message, StringList errorMessages)
	{
		super(statusCode, message, errorMessages);

		//	Nothing extra
	}
}
