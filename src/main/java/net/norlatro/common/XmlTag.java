package net.norlatro.common;

/**
 * A tag exists in two forms. Parse-time tags fill the package-visible raw lists. Tags built with
 * the four-argument constructor expose wrapped XmlAttributeList and XmlTagList objects through the
 * getters.
 */
public class XmlTag
{
  private String                   m_name;
  String                   m_content;
  java.util.ArrayList m_xmlAttributeList;
  java.util.ArrayList m_childXmlTagList;
  private XmlTagList           m_xtlChildTags;
  private XmlAttributeList          m_xalXmlAttributes;

  public String getName()
  {
    return m_name;
  }

  public String getContent()
  {
    return m_content;
  }

  public XmlAttributeList getAttributes()
  {
    return m_xalXmlAttributes;
  }

  public XmlTagList getChildTags()
  {
    return m_xtlChildTags;
  }
  
	/**
	 * Builds a tag with wrapped attribute and child tag lists.
	 * 
	 * */

  public XmlTag(String name, String content, java.util.ArrayList childXmlTagList, java.util.ArrayList xmlAttributeList)
  {
    
    // Builds the wrapped form. The new XmlTagList over the child list converts every descendant in
    // turn, so one call turns a whole parse-time subtree into wrapped tags. The raw lists are kept
    // too, so XmlTagList can copy this tag again, and childXmlTagList must not be null.
    m_name           = name;
  	m_content        = content;
  	m_childXmlTagList  = childXmlTagList;
  	m_xmlAttributeList = xmlAttributeList;
  	
  	// A null attribute list becomes an empty wrapper, so getAttributes never returns null on this
  	// form.
  	if (xmlAttributeList != null)
  	{
  		m_xalXmlAttributes = new XmlAttributeList(xmlAttributeList);
  	}
  	else
  	{
  		m_xalXmlAttributes = new XmlAttributeList(new java.util.ArrayList());
  	}
  	
    m_xtlChildTags   = new XmlTagList(childXmlTagList);
   }

	/**
	 * Used by the parsing method
	 * 
	 * */
  public XmlTag(String name, java.util.ArrayList xmlAttributeList)
  {
    
    // Parse-time form: the parser appends children straight into m_childXmlTagList. getAttributes
    // and getChildTags return null on such a tag because the wrappers are never set.
    m_name = name;
    if (xmlAttributeList != null)
  	{
  		m_xmlAttributeList = xmlAttributeList;
  	}
  	else
  	{
  		m_xmlAttributeList = new java.util.ArrayList();
  	}
    // Always starts empty so the parser can push it as the list for this element's children.
    m_childXmlTagList = new java.util.ArrayList();
   }

/**
 *   <BR>
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as a Boolean.
 *   </UL>
 *   <BR>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <BR>
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <BR>
 *   <B>Throws:</B>
 *   <LI> -.
 *
 */

public boolean getValue( String    xmlVariableName,
                            OutBoolean value
                          ) throws Exception
{
	boolean returnValue = false;
  OutString valueAsString = null;

	if (value == null) throw new Exception("Output object is null");

  valueAsString = new OutString();

  // Lookups run against this tag's children, so names are relative to this tag, not to the
  // document root. A parse-time tag always gives false here.
  if (m_xtlChildTags != null)
  {
    returnValue = m_xtlChildTags.getValue(xmlVariableName, valueAsString);
    
    try
    {
      // Boolean parsing never throws: "TRUE" gives true and any other text gives false, so the
      // result reflects only the lookup.
      value.output = new Boolean(valueAsString.output);
    } 
    catch (Exception exp)
    {
      returnValue = false;
    }
  }

  return returnValue;
}

/**
 *   <BR>
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as a double.
 *   </UL>
 *   <BR>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <BR>
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <BR>
 *   <B>Throws:</B>
 *   <LI> -.
 *
 */

public boolean getValue( String  xmlVariableName,
                            OutDouble value
                          ) throws Exception
{
	boolean returnValue = false;
  OutString valueAsString = null;

	if (value == null) throw new Exception("Output object is null");

  valueAsString = new OutString();

  if (m_xtlChildTags != null)
  {
    returnValue = m_xtlChildTags.getValue(xmlVariableName, valueAsString);
    
    try
    {
      value.output = new Double(valueAsString.output);
    } 
    catch (Exception exp)
    {
      returnValue = false;
    }
  }

  return returnValue;
}

/**
 *   <BR>
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as a date.
 *   </UL>
 *   <BR>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <BR>
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <BR>
 *   <B>Throws:</B>
 *   <LI> -.
 *
 */

public boolean getValue( String xmlVariableName,
                            OutDate   value
                          ) throws Exception
{
	boolean returnValue = false;
  OutString valueAsString = null;
  // The default date format follows the JVM locale, so the same text may parse on one machine and
  // fail on another.
  java.text.DateFormat dfDateFormat = java.text.DateFormat.getDateInstance();

	if (value == null) throw new Exception("Output object is null");

  valueAsString = new OutString();

  if (m_xtlChildTags != null)
  {
    returnValue = m_xtlChildTags.getValue(xmlVariableName, valueAsString);
    
    try
    {
      value.output = dfDateFormat.parse(valueAsString.output);
    } 
    catch (Exception exp)
    {
      returnValue = false;
    }
  }

  return returnValue;
}

/**
 *   <BR>
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as an integer.
 *   </UL>
 *   <BR>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <BR>
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <BR>
 *   <B>Throws:</B>
 *   <LI> -.
 *
 */

public boolean getValue( String xmlVariableName,
                            OutInt    value
                          ) throws Exception
{
	boolean returnValue = false;
  OutString valueAsString = null;

	if (value == null) throw new Exception("Output object is null");

  valueAsString = new OutString();

  if (m_xtlChildTags != null)
  {
    returnValue = m_xtlChildTags.getValue(xmlVariableName, valueAsString);
    
    try
    {
      // Text such as "4.2" or "" fails to parse and turns the result to false. value.output is
      // then left as it was.
      value.output = new Integer(valueAsString.output);
    } 
    catch (Exception exp)
    {
      returnValue = false;
    }
  }

  return returnValue;
}

/**
 *   <BR>
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as a string.
 *   </UL>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <BR>
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <BR>
 *   <B>Throws:</B>
 *   <LI> -.
 *
 */

public boolean getValue( String xmlVariableName,
                            OutString value
                          ) throws Exception
{
	boolean returnValue = false;

	if (value == null) throw new Exception("Output object is null");

  if (m_xtlChildTags != null)
  {
    returnValue = m_xtlChildTags.getValue(xmlVariableName, value);
  }

  return returnValue;
}
}
