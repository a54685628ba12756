package net.norlatro.common;

/**
 *	Holder for a Boolean, used as an out parameter by the XML parser and the gateway transactions
 *
 */
public class OutBoolean
{
	/**
	 *	The output variable
	 */
	public Boolean output;
}
