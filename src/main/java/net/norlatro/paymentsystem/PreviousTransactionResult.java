package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;

/**
 *	Used by both the PaymentMessageGatewayOutput and ThreeDSecureAuthenticationResult objects as an output field for information from
 *	a previous transaction. For example a 3D Secure processed, an Address SearchLight checked or a CV2AVS check perform.
 *	@see PaymentMessageGatewayOutput
 *	@see ThreeDSecureAuthenticationResult
 *
 */

public class PreviousTransactionResult
{
	/**
	 *	Status code of the previous transaction
	 */
	private NullableInt m_statusCode;

	/**
	 * 	Getter for the status code of the previous transaction
	 * @return Status code of the previous transaction
	 */
	public NullableInt getStatusCode()
	{return m_statusCode;}

	/**
	 *	Message from the previous transaction 3D Secure or Address SearchLight check for example
	 */
	private String m_message;

	/**
	 * 	Getter for the message from the previous transaction 3D Secure or Address SearchLight check (for example)
	 * @return Message from the previous transaction 3D Secure or Address SearchLight check
	 */
	public String getMessage()
	{return m_message;}

	/**
	 * 	Constructor - constructs with the values passed in
	 * @param statusCode
	 * @param message
	 */
	public PreviousTransactionResult(NullableInt statusCode, String message)
	{
		// Both values are stored as given. The status code is nullable because a previous check
		// may not have run, and callers should test it before use.
		m_statusCode = statusCode;
		m_message = message;
	}
}
