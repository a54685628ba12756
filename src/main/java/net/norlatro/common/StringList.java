package net.norlatro.common;

/**
 *	Ordered list of strings, such as the parts of a dotted path or a reply's error messages
 *
 */
public class StringList
{
	private java.util.ArrayList<String> m_stringList = new java.util.ArrayList<String>();

	/**
	 *	Adds a string at the end of the list
	 *	@param string
	 */
	public void add(String string)
	{
		m_stringList.add(string);
	}

	/**
	 *	Returns the number of strings in the list
	 *	@return Count
	 */
	public int getCount()
	{
		return m_stringList.size();
	}

	/**
	 *	Returns the string at the index specified
	 *	@param index
	 *	@return String
	 *	@throws Exception If the index is out of bounds.
	 */
	public String getAt(int index) throws Exception
	{
		if ((index > -1) && (index < m_stringList.size()))
		{
			return m_stringList.get(index);
		}
		else
		{
			throw new Exception("Array index out of bounds");
		}
	}
}
