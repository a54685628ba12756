package net.norlatro.paymentsystem;

/**
 *	Alias to the CardDetailsTransactionResult class
 *	For use with the out parameter in the Card Details Transaction method
 *	call. You won't need to use this in your code
 *	@see CardDetailsTransactionResult
 *
 */

public class OutCardDetailsTransactionResult
{
	/**
	 *	The output variable
	 */
	public CardDetailsTransactionResult output;
}
