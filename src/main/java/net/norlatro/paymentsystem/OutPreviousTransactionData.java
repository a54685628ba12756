package net.norlatro.paymentsystem;

/**
 *	Alias to the PreviousTransactionResult class
 *	For use with the out parameter with the ThreeDSecureAuthentication method call
 *	You won't need to use this in your code
 *	@see PreviousTransactionResult
 *
 */

public class OutPreviousTransactionData
{
	/**
	 *	The output variable
	 */
	public PreviousTransactionResult output;
}
