package net.norlatro.common;

/**
 *	Holds a boolean that may be unset; an unset value is left out of a request
 *
 */
public class NullableBool
{
	private boolean m_hasValue;
	private boolean m_value;

	/**
	 *	Constructor - the value starts unset
	 */
	public NullableBool()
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
	public boolean getValue()
	{
		return m_value;
	}

	/**
	 * 	Sets the value, which then counts as set
	 * @param value
	 */
	public void setValue(boolean value)
	{
		m_value = value;
		m_hasValue = true;
	}
}
