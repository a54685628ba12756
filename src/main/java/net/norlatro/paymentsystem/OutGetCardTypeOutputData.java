package net.norlatro.paymentsystem;

/**
 *	Alias to the GetCardTypeOutputData class
 *	For use with the out parameter in the GetCardType method call
 *	You won't need to use this in your code
 *	@see GetCardTypeOutputData
 *
 */

public class OutGetCardTypeOutputData
{
	/**
	 *	The output variable
	 */
	public GetCardTypeOutputData output;
}
