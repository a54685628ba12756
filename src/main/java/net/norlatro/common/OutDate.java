package net.norlatro.common;

/**
 *	Holder for a date, used as an out parameter by the XML parser and the gateway transactions
 *
 */
public class OutDate
{
	/**
	 *	The output variable
	 */
	public java.util.Date output;
}
