package net.norlatro.common;

/**
 *	The attributes of an XML tag, over the list of XmlAttribute objects the parser collected
 *
 */
public class XmlAttributeList
{
	private java.util.ArrayList m_xmlAttributeList;

	public XmlAttributeList(java.util.ArrayList xmlAttributeList)
	{
		m_xmlAttributeList = xmlAttributeList;
	}

	/**
	 *	Returns the attribute with exactly this name (case sensitive), or null if there is none
	 *	@param name
	 *	@return XmlAttribute
	 */
	public XmlAttribute get(String name)
	{
		for (Object item : m_xmlAttributeList)
		{
			XmlAttribute xmlAttribute = (XmlAttribute) item;
			if (xmlAttribute.getName().equals(name))
				return xmlAttribute;
		}
		return null;
	}
}
