package net.norlatro.common;

/**
 *	Holder for an int, used as an out parameter by the XML parser and the gateway transactions
 *
 */
public class OutInt
{
	/**
	 *	The output variable
	 */
	public int output;
}
