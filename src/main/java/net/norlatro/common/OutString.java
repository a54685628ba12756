package net.norlatro.common;

/**
 *	Holder for a String, used as an out parameter by the XML parser and the gateway transactions
 *
 */
public class OutString
{
	/**
	 *	The output variable
	 */
	public String output;
}
