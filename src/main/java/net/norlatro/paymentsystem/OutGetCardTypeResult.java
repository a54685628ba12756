package net.norlatro.paymentsystem;

/**
 *	Alias to the GetCardTypeResult class
 *	For use with the out parameter with the GetCardType method call
 *	You won't need to use this in your code
 *	@see GetCardTypeResult
 *
 */

public class OutGetCardTypeResult
{
	/**
	 *	The output variable
	 */
	public GetCardTypeResult output;
}
