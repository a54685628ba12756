/*
 * Gives the result of a 3-D Secure authentication its own type. It holds the status code, message,
 * authorisation flag, previous transaction result and error messages of a
 * PaymentMessageGatewayOutput.
 */
package net.norlatro.paymentsystem;

import net.norlatro.common.NullableBool;
import net.norlatro.common.StringList;

/**
 * Class extends PaymentMessageGatewayOutput class, with no additional properties.
 */
public class ThreeDSecureAuthenticationResult extends PaymentMessageGatewayOutput
{
	/**
	 * Passes the five values of the general output built by GetPaymentMessageGatewayOutput on to
	 * the field constructor; a null argument throws NullPointerException.
	 */
	public ThreeDSecureAuthenticationResult(PaymentMessageGatewayOutput paymentMessageGatewayOutput)
	{
		this(paymentMessageGatewayOutput.getStatusCode(),
		paymentMessageGatewayOutput.getMessage(),
		paymentMessageGatewayOutput.getAuthorisationAttempted(),
		paymentMessageGatewayOutput.getPreviousTransactionResult(),
		paymentMessageGatewayOutput.getErrorMessages());
	}

	public ThreeDSecureAuthenticationResult(int statusCode, String message, NullableBool authorisationAttempted, PreviousTransactionResult previousTransactionResult, StringList errorMessages)
	{
		super(statusCode, message, authorisationAttempted, previousTransactionResult, errorMessages);
	}
}
