/*
 * Wraps a PaymentMessageGatewayOutput as the result type of a cross-reference transaction and adds
 * no fields.
 */
package net.norlatro.paymentsystem;

import net.norlatro.common.NullableBool;
import net.norlatro.common.StringList;

/**
 * Class extends PaymentMessageGatewayOutput class, with no additional properties.
 */
public class CrossReferenceTransactionResult extends PaymentMessageGatewayOutput
{
	/**
	 * Copies the five values from the given output; a null argument throws NullPointerException
	 * before the superclass constructor runs.
	 */
	public CrossReferenceTransactionResult(PaymentMessageGatewayOutput paymentMessageGatewayOutput)
	{
		this(paymentMessageGatewayOutput.getStatusCode(),
		paymentMessageGatewayOutput.getMessage(),
		paymentMessageGatewayOutput.getAuthorisationAttempted(),
		paymentMessageGatewayOutput.getPreviousTransactionResult(),
		paymentMessageGatewayOutput.getErrorMessages());
	}

	/**
	 * Passes all five values unchanged to PaymentMessageGatewayOutput.
	 */
	public CrossReferenceTransactionResult(int statusCode, String message, NullableBool authorisationAttempted, PreviousTransactionResult previousTransactionResult, StringList errorMessages)
	{
		super(statusCode, message, authorisationAttempted, previousTransactionResult, errorMessages);
	}
}
