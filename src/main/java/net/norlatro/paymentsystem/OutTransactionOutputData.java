package net.norlatro.paymentsystem;

/**
 *	Alias to the TransactionOutputData class
 *	For use with the out parameter in the Transaction method call. You won't need to use this in your code
 *	@see TransactionOutputData
 *
 */

public class OutTransactionOutputData
{
	/**
	 *	The output variable
	 */
	public TransactionOutputData output;
}
