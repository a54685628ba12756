package net.norlatro.common;

/**
 *	Holds an int that may be unset; an unset value is left out of a request
 *
 */
public class NullableInt
{
	private boolean m_hasValue;
	private int m_value;

	/**
	 *	Constructor - the value starts unset
	 */
	public NullableInt()
	{
	}

	/**
	 * 	Whether a value has been set
	 * @return True if a value has been set
	 */
	public boolean getHasValue()
	{
		return m_hasValue;
	}

	/**
	 * 	Getter for the value; only meaningful when getHasValue() is true
	 * @return The value
	 */
	public int getValue()
	{
		return m_value;
	}

	/**
	 * 	Sets the value, which then counts as set
	 * @param value
	 */
	public void setValue(int value)
	{
		m_value = value;
		m_hasValue = true;
	}
}
