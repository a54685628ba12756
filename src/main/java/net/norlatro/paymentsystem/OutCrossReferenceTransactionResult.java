package net.norlatro.paymentsystem;

/**
 *	OutCrossReferenceTransactionResult is an alias to CrossReferenceTransactionResult
 *	This is used to allow output from a method which would normally send CrossReferenceTransactionResult back as a return value to be sent back in an "out" field like a normal result object
 *	@see CrossReferenceTransactionResult
 *
 */

public class OutCrossReferenceTransactionResult
{
	/**
	 *	The output variable
	 */
	public CrossReferenceTransactionResult output;
}
