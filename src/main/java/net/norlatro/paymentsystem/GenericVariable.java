package net.norlatro.paymentsystem;

/**
 *	A named value, stored in a GenericVariableList
 *	@see GenericVariableList
 */
public class GenericVariable
{
	private String m_name;
	private String m_value;

	public String getName()
	{ return m_name;}

	public void setName(String name)
	{m_name = name;}

	public String getValue()
	{ return m_value;}

	public void setValue(String value)
	{m_value = value;}
}
