package net.norlatro.common;

/**
 *	Holder for a Double, used as an out parameter by the XML parser and the gateway transactions
 *
 */
public class OutDouble
{
	/**
	 *	The output variable
	 */
	public Double output;
}
