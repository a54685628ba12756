package net.norlatro.paymentsystem;

import net.norlatro.common.NullableBool;
import net.norlatro.common.StringList;

/**
 *	Extension to GatewayOutput
 *	This gives the same output as GatewayOutput and adds some extra information
 *	@see GatewayOutput
 *	@see PreviousTransactionResult
 *
 */

public class PaymentMessageGatewayOutput extends GatewayOutput
{
	/**
	 *	Previous transaction result if CV2AVS is used - this contains a result from a 3D Secure or an Address SearchLight check
	 */
	private PreviousTransactionResult m_previousTransactionResult;

	/**
	 * 	Getter for the previous transaction result
	 * @return Previous transaction result
	 */
	public PreviousTransactionResult getPreviousTransactionResult()
	{return m_previousTransactionResult;}

	/**
	 *	Whether an authorization was attempted in the transaction or not
	 */
	private NullableBool m_authorisationAttempted;

	/**
	 * 	Getter for whether authorization was attempted in the transaction or not
	 * @return Authorization attempted bool
	 */
	public NullableBool getAuthorisationAttempted()
	{return m_authorisationAttempted;}

	/**
	 * 	Constructor - contructs from the given GatewayOutput object, AuthorisationAttempted and PreviousTransactionResult
	 * @param gatewayOutput
	 * @param authorisationAttempted
	 * @param previousTransactionResult
	 */
	public PaymentMessageGatewayOutput(GatewayOutput gatewayOutput, NullableBool authorisationAttempted, PreviousTransactionResult previousTransactionResult)
	{
		// Status code, message and error list come from gatewayOutput, which must not be null. The
		// two extra fields are stored as passed and may be null.
		this(gatewayOutput.getStatusCode(), gatewayOutput.getMessage(), authorisationAttempted, previousTransactionResult, gatewayOutput.getErrorMessages());
	}

	/**
	 * 	Constructor - contructs from the given StatusCode, Message, AuthorisationAttempted, PreviousTransactionResult and ErrorMessages
	 * @param statusCode
	 * @param message
	 * @param authorisationAttempted
	 * @param previousTransactionResult
	 * @param errorMessages
	 */
	public PaymentMessageGatewayOutput(int statusCode, String message, NullableBool authorisationAttempted, PreviousTransactionResult previousTransactionResult, StringList errorMessages)
	{
		super(statusCode, message, errorMessages);

		// Neither field is defaulted, so getters can return null when the caller passed null.
		m_authorisationAttempted = authorisationAttempted;
		m_previousTransactionResult = previousTransactionResult;
	}
}
