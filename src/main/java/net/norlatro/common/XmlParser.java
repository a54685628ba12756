package net.norlatro.common;

/**
 *   This class is used to parse and extract data from XML documents.
 */

public  class XmlParser
{
	private String    m_encoding      = "";
	private String    m_version       = "";
	private XmlTagList m_xmlTagList;
	private String                   m_currentName  = null;
	private String                   m_currentContent;
	private String                   m_currentChildName = null;
	private String                   m_currentChildContent;
	private boolean                       m_returnValue = false;
	private java.util.ArrayList m_childXmlTagList;
	private java.util.ArrayList m_xmlAttributeList = new java.util.ArrayList();
	private java.util.ArrayList m_rootXmlTagList	= new java.util.ArrayList();
	private XmlTag                   m_currentXmlTag;
	private XmlAttribute            m_xmlAttribute;
	private java.util.ArrayList m_currentTagList;
	private java.util.ArrayList m_currentTagListList = new java.util.ArrayList();
	private String                     m_value;
	private String                     m_tagName;
	private String					m_data = "";
	
	private String m_URI = "";
	private String m_name = "";
	private String m_QName = "";
	private org.xml.sax.Attributes m_attributes = null;
	
	/**
	 *   <BR>
	 *   Parses the XML String with the Parse helper and returns its result.
	 *   <BR>
	 *
	 */
        
        public boolean parseBuffer( String xmlString
                                  ) throws Exception
        {
          Parse pCurrentParser = new Parse(this);
          
	  return pCurrentParser.parseBuffer(xmlString);
          }
     

	  /**
	   *   Handles a parser event:
	   *   0 = start document, 1 = start element, 2 = end element,
	   *   3 = characters, 5 = end document.
	   */
	public synchronized void parser(int helperEventCode)
	{
		int attributeIndex = 0;
		int eventType = 0;
		

		// The helper's event codes are remapped to internal ones: 0 start document, 1 start
		// element, 2 end element, 3 characters, 5 end document. Any other code leaves eventType at
		// 0, and the call then does nothing.
		switch(helperEventCode)
		{
		case 5:
			eventType = 5;break;
		case 0:
			eventType = 1;break;
		case 1:
			eventType = 2;break;
		case 2:
			eventType = 3;break;
		case 3:
			eventType = 4;break;
		}

		// END DOCUMENT
		if(eventType == 5)
		{
			// The parse-time tree is converted only here. Until the end-document event arrives,
			// m_xmlTagList stays null and every getValue returns false.
			m_xmlTagList = new XmlTagList(m_rootXmlTagList);
			m_returnValue   = true;
			return;
		}

		// START DOCUMENT
		if(eventType == 1)
		{
			// Start document must come first, because it places the root list at the bottom of the
			// stack that end element pops back to. Both start empty, so a parser used again holds
			// no tags of the last document.
			m_rootXmlTagList = new java.util.ArrayList();
			m_currentTagListList = new java.util.ArrayList();
			m_currentTagListList.add(m_rootXmlTagList);

			m_currentXmlTag = null;
			//for root elements this is always the first array list in the array list
			m_currentTagList = (java.util.ArrayList)m_currentTagListList.get(0);
			return;
		}
		// END ELEMENT
		if(eventType == 3)
		{
			// Pops the list of the element just closed, so the parent's list is on top again. An
			// end element without a matching start would empty the stack, and the next get would
			// fail. The parent is the last tag of the list below, so text that follows goes to it.
			m_currentTagListList.remove(m_currentTagListList.size()-1);
			m_currentTagList = (java.util.ArrayList)m_currentTagListList.get(m_currentTagListList.size()-1);
			java.util.ArrayList parentTagList = m_currentTagListList.size() > 1 ? (java.util.ArrayList)m_currentTagListList.get(m_currentTagListList.size()-2) : null;
			m_currentXmlTag = parentTagList == null ? null : (XmlTag)parentTagList.get(parentTagList.size()-1);
			return;
		}
		// START ELEMENT
		if(eventType == 2)
		{
			// Reads the name and attributes stored by setQName and setAttributes, so those setters
			// must be called before each start-element event.
			m_tagName = m_QName;
			
			//create a new attribute array list for this xml tag
			m_xmlAttributeList = new java.util.ArrayList();
 

			if (m_attributes.getLength() > 0 )
			{
				for (attributeIndex=0; attributeIndex<m_attributes.getLength(); attributeIndex++) 
				{														
					String attributeName = m_attributes.getQName(attributeIndex);
					String attributeValue = m_attributes.getValue(attributeIndex);

					//for each attribute
					m_xmlAttribute = new XmlAttribute(attributeName, attributeValue);
					m_xmlAttributeList.add(m_xmlAttribute);
				}
			}

			m_currentXmlTag          = new XmlTag(m_tagName, m_xmlAttributeList);             //XmlTag constructor
			m_currentTagList.add(m_currentXmlTag);
			// The child list is pushed here so that end element can restore the parent's list by
			// popping it.
			m_currentTagListList.add(m_currentXmlTag.m_childXmlTagList); //push the child list of the current tag

			//subsequent elements are added as children of the current tag
			m_currentTagList = m_currentXmlTag.m_childXmlTagList;
	
			return;
		}
		if(eventType == 4)
		{
			if(m_data != "")
			{
				//first time no content
				if (m_currentXmlTag.m_content == null)
				{
					m_currentXmlTag.m_content  = "";
				}
					//add characters
				m_currentXmlTag.m_content += m_data;
			}
			// Clearing the data means a characters event without a new setData adds nothing.
			m_data = "";
			return;
		}
	}

	public synchronized void setUri(String URI)
	{
		m_URI = URI; 
	}


	public synchronized void setName(String name)
	{
		m_name = name; 
	}


	public synchronized void setQName(String QName)
	{
		m_QName = QName; 
	}


	public synchronized void setAttributes(org.xml.sax.Attributes attributes)
	{
		m_attributes = attributes; 
	}



	/**
	 *   Sets the character data for the next characters event.
	 */
	public synchronized void setData(String data)
	{
		m_data = data;
	}


	/**
	 *   Returns the encoding.
	 */
	public String getEncoding() 
	{
		return m_encoding;
	}

	/**
	 *   Returns the version.
	 */
	public String getVersion() 
	{
		return m_version;
	}

	/**
	 *   <B>Summary:</B>
	 *   <UL>
	 *      <LI> Returns the value of the variable as a string.
	 *   </UL>
	 *   <B>Arguments:</B>
	 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
	 *   <LI> value:            output - a template output without a template name.
	 *   <B>Returns:</B>
	 *   <LI> Boolean.
	 *   <LI> A value of True indicates the variable was found & the value is not null.
	 *        A value of False indicates the variable was not found or the value is null.
	 *   <B>Throws:</B>
	 *   <LI> -.
	 */
public boolean getValue( String xmlVariableName,
                            OutString     value
                          ) throws Exception
{
	boolean returnValue = false;

	if (value == null) throw new Exception("Output object is null");

  if (m_xmlTagList != null)
  {
    // When no document has been parsed, this returns false and leaves value untouched.
    returnValue = m_xmlTagList.getValue(xmlVariableName, value);
  }

  return returnValue;
}

/**
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as a int.
 *   </UL>
 *   <P>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <B>Throws:</B>
 *   <LI> -.
 */

public boolean getValue( String xmlVariableName,
                            OutInt        value
                          ) throws Exception
{
	boolean returnValue = false;
  OutString valueAsString = null;

	if (value == null) throw new Exception("Output object is null");

  valueAsString = new OutString();

  if (m_xmlTagList != null)
  {
    returnValue = m_xmlTagList.getValue(xmlVariableName, valueAsString);
    
    // A value that does not parse as a decimal int, e.g. "4.2", turns the result to false even
    // when the tag was found. value.output then keeps its previous value.
    try
    {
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
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as a date.
 *   </UL>
 *   <P>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <B>Throws:</B>
 *   <LI> -.
 */

public boolean getValue( String xmlVariableName,
                            OutDate       value
                          ) throws Exception
{
	boolean returnValue = false;
  OutString valueAsString = null;
  // getDateInstance uses the default style and the JVM's default locale, so the accepted date text
  // depends on where this runs.
  java.text.DateFormat dfDateFormat = java.text.DateFormat.getDateInstance();

	if (value == null) throw new Exception("Output object is null");

  valueAsString = new OutString();

  if (m_xmlTagList != null)
  {
    returnValue = m_xmlTagList.getValue(xmlVariableName, valueAsString);
    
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
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as a double.
 *   </UL>
 *   <P>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <B>Throws:</B>
 *   <LI> -.
 */

public boolean getValue( String xmlVariableName,
                            OutDouble     value
                          ) throws Exception
{
	boolean returnValue = false;
  OutString valueAsString = null;

	if (value == null) throw new Exception("Output object is null");

  valueAsString = new OutString();

  if (m_xmlTagList != null)
  {
    returnValue = m_xmlTagList.getValue(xmlVariableName, valueAsString);
    
    try
    {
      // Double parsing accepts forms such as "12.50" (12.5) or "1e3" (1000.0).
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
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns the value of the variable as a Boolean.
 *   </UL>
 *   <P>
 *   <B>Arguments:</B>
 *   <LI> xmlVariableName:  input  - always [xml variable name], case sensitive.
 *   <LI> value:            output - a template output without a template name.
 *   <B>Returns:</B>
 *   <LI> Boolean.
 *   <LI> A value of True indicates the variable was found & the value is not null.
 *        A value of False indicates the variable was not found or the value is null.
 *   <B>Throws:</B>
 *   <LI> -.
 */

public boolean getValue( String xmlVariableName,
                            OutBoolean    value
                          ) throws Exception
{
	boolean returnValue = false;
  OutString valueAsString = null;

	if (value == null) throw new Exception("Output object is null");

  valueAsString = new OutString();

  if (m_xmlTagList != null)
  {
    returnValue = m_xmlTagList.getValue(xmlVariableName, valueAsString);
    
    try
    {
      // The Boolean constructor never throws. "true" in any letter case gives true, and any other
      // text, e.g. "yes", gives false. The result therefore reports only whether the lookup
      // succeeded.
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
 *   <B>Summary:</B>
 *   <UL>
 *      <LI> Returns a reference to the XML tag object.
 *   </UL>
 *   <P>
 *   <B>Arguments:</B>
 *   <LI> tagName:  input  - always [xml tag name], case sensitive.
 *   <B>Returns:</B>
 *   <LI> XmlTag
 *   <LI> The tag found, or null if there are no tags or the tag was not found.
 *   <B>Throws:</B>
 *   <LI> -.
 */

public XmlTag getTag(String tagName) throws Exception
{
  XmlTag returnXmlTag = null;

  // m_xmlTagList is set only at end document, so this must not be called before a parse has
  // finished. Names use the dot-separated path form of XmlTagList.get.
  if (m_xmlTagList.getCount() == 0)
  {
    return null;
  }
  else
  {
    returnXmlTag = m_xmlTagList.get(tagName);
  }

  return returnXmlTag;
}

}
