package net.norlatro.common;

/**
 *	Name and value of one attribute of an XML tag, as the parser read them
 *
 */
public class XmlAttribute
{
	private String m_name;
	private String m_value;

	public String getName()
	{
		return m_name;
	}

	public String getValue()
	{
		return m_value;
	}

	public XmlAttribute(String name, String value)
	{
		m_name = name;
		m_value = value;
	}
}
