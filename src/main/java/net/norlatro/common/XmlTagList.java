package net.norlatro.common;

public class XmlTagList
{
  private java.util.ArrayList m_xmlTagList;

 /**
 *   Returns the number of elements in the collection.
 */
public int getCount()
{
  return m_xmlTagList.size();
}

 /**
 *   Retrieve element at specified position.
 */
public XmlTag getAt(int index) throws Exception
{
  if (index >= 0 && index < m_xmlTagList.size())
  {
    return (XmlTag)m_xmlTagList.get(index);
  }
  else
  {
    throw new Exception("Array index out of bounds");
  }
}

 /**
 *   Find the XML tag with the specified name.
 */
public XmlTag get(String name) throws Exception
{
  StringList hierarchicalNames = null;
  int count = 0;
  boolean abort = false;
  boolean found = false;
  boolean lastNode = false;
  OutInt currentIndex = null;

  XmlTag returnXmlTag = null;
  XmlTag currentXmlTag = null;
  int tagCount = 0;

  XmlTagList currentXmlTagList = null;

  int matchingSiblingCount = 0;

  // Names are dot-separated paths, walked one level per segment. Each segment may carry an array
  // index read by getArrayNameAndIndex, and index n picks the (n+1)th sibling of that name. For
  // example, index 1 on three "item" siblings picks the second. Any missing segment gives null.
  if (this.getCount() == 0) return null;

  hierarchicalNames = SharedFunctions.getStringListFromCharSeparatedString(name, '.');

  currentXmlTagList = this;

  for (count=0; count<hierarchicalNames.getCount() && !abort; count++)
  {
    if (count==hierarchicalNames.getCount()-1) lastNode = true;

    String tagNameToFind = hierarchicalNames.getAt(count);

    currentIndex = new OutInt();
    tagNameToFind = SharedFunctions.getArrayNameAndIndex(tagNameToFind, currentIndex);

    found = false;

    matchingSiblingCount = 0;

    for (tagCount=0; tagCount<currentXmlTagList.getCount() && !found; tagCount++)
    {
      currentXmlTag = currentXmlTagList.getAt(tagCount);

      String currentXmlTagName = currentXmlTag.getName();

      if (currentXmlTagName.equals(tagNameToFind))
      {
        // matchingSiblingCount counts only earlier siblings with the matching name, so other
        // tags in between do not shift the index.
        if (matchingSiblingCount == currentIndex.output)
        {
          found = true;
        }
        else
        {
          matchingSiblingCount++;
        }
      }

      if (found)
      {
        if (!lastNode)
        {
          currentXmlTagList = currentXmlTag.getChildTags();
        }
        else
        {
          returnXmlTag = currentXmlTag;
        }
      }
    }

    if (!found) abort = true;

  }

  return returnXmlTag;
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
  int count = 0;

  XmlTag currentXmlTag = null;
  XmlAttribute xmlAttribute = null;
  
	if (value == null) throw new Exception("Output object is null");

  StringList hierarchicalNames = SharedFunctions.getStringListFromCharSeparatedString(xmlVariableName, '.');

  // For a single name, the lookup first tries an attribute with the tag's own name on that tag,
  // then falls back to the tag's content.
  if (hierarchicalNames.getCount() == 1)
  {
  	String xmlTagName = hierarchicalNames.getAt(0);
  	
  	currentXmlTag = this.get(xmlTagName);
  	if (currentXmlTag != null)
  	{
  		xmlAttribute = currentXmlTag.getAttributes().get(xmlTagName);
  		if (xmlAttribute != null)
  		{
  			//must parse any reserved word entity XML characters 
  			value.output = SharedFunctions.replaceEntitiesInStringWithChars(xmlAttribute.getValue());
  			returnValue = true;
  		}
  		else
  		{
	  		value.output = SharedFunctions.replaceEntitiesInStringWithChars(currentXmlTag.getContent());
  			returnValue = true;
  		}
  	}
  }
  else if (hierarchicalNames.getCount() > 1)
  {
  	// For "a.b.c", the tag "a.b" is looked up first. Its attribute "c" is then tried before its
  	// child tag "c", so an attribute wins over a child element of the same name.
  	String xmlTagName = hierarchicalNames.getAt(0);
  	String lastXmlTagName = hierarchicalNames.getAt(hierarchicalNames.getCount()-1);
  		
  	for (count=1; count<hierarchicalNames.getCount()-1; count++)
  	{
  		xmlTagName = xmlTagName + "." + hierarchicalNames.getAt(count);
  	}
    currentXmlTag = this.get(xmlTagName);
  	if (currentXmlTag != null)
  	{
  		xmlAttribute = currentXmlTag.getAttributes().get(lastXmlTagName);
	  	if (xmlAttribute != null)
  		{
  			value.output = SharedFunctions.replaceEntitiesInStringWithChars(xmlAttribute.getValue());
  			returnValue = true;
  		}
  		else
  		{
				if (currentXmlTag.getChildTags() != null)
				{
					currentXmlTag = currentXmlTag.getChildTags().get(lastXmlTagName);
					if (currentXmlTag != null)
					{
						value.output = SharedFunctions.replaceEntitiesInStringWithChars(currentXmlTag.getContent());
						returnValue = true;
					}
				}
  		}
  	}
  }

  return returnValue;
}

public XmlTagList(java.util.List lxtItemList)
{
  int count = 0;

  m_xmlTagList = new java.util.ArrayList();

  // Expects parse-time tags. Each one is rebuilt from its raw lists, which converts its whole
  // subtree.
  for (count=0; count<lxtItemList.size(); count++)
  {
    XmlTag xmlTag = new XmlTag(((XmlTag)lxtItemList.get(count)).getName(),((XmlTag)lxtItemList.get(count)).m_content,((XmlTag)lxtItemList.get(count)).m_childXmlTagList,((XmlTag)lxtItemList.get(count)).m_xmlAttributeList);
	  m_xmlTagList.add(xmlTag);
  }
}

public java.util.ArrayList getListOfXmlTagObjects()
{
  int count = 0;
  java.util.ArrayList xmlTagList = new java.util.ArrayList();

  // Returns new XmlTag objects in a new list, so changes to the returned list do not alter this
  // one.
  for (count=0; count<m_xmlTagList.size(); count++)
  {
    XmlTag xmlTag = new XmlTag(((XmlTag)m_xmlTagList.get(count)).getName(),((XmlTag)m_xmlTagList.get(count)).m_content,((XmlTag)m_xmlTagList.get(count)).m_childXmlTagList,((XmlTag)m_xmlTagList.get(count)).m_xmlAttributeList);
	  xmlTagList.add(xmlTag);
  }
  
  return xmlTagList;
}

}
