package net.norlatro.common;

/**
 *	A character and the XML entity text that stands for it, e.g. '&amp;' and "&amp;amp;"
 *
 */
public class XMLEntity
{
	private int m_charCode;
	private String m_replacement;

	public int getCharCode()
	{
		return m_charCode;
	}

	public String getReplacement()
	{
		return m_replacement;
	}

	public XMLEntity(int charCode, String replacement)
	{
		m_charCode = charCode;
		m_replacement = replacement;
	}
}
