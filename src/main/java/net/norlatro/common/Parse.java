/*
 * Parses an XML string with SAX and passes each event to an XmlParser as a numeric code: 0 for
 * document start, 1 for element start, 2 for element end, 3 for text and 5 for document end. The
 * matching setters run before codes 1, 2 and 3, so the XmlParser can read the current element's
 * details inside parser(n). Instances need the one-argument constructor, because every callback
 * uses callingXmlParser.
 */
package net.norlatro.common;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Parse extends DefaultHandler
{
	public boolean m_returnValue = false;
	public XmlParser callingXmlParser;
	
	public Parse()
	{
	}
	
	public Parse(XmlParser xmlCaller)
	{
		callingXmlParser = xmlCaller;
	}
	
	public boolean parseBuffer(String szXMLString) throws Exception
	{
		XMLReader xmlReader = null;
		
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();

		//do not resolve external entities or load external DTDs
		saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		SAXParser tSAXParser = saxParserFactory.newSAXParser();

		xmlReader = tSAXParser.getXMLReader();

		// Both content and error callbacks go to this object. DefaultHandler ignores recoverable
		// errors and throws on fatal ones.
		xmlReader.setContentHandler(this);
		xmlReader.setErrorHandler(this);

		xmlReader.parse(new InputSource(new StringReader(szXMLString)));
		
		// This is true only after endDocument has run. A parse failure throws rather than
		// returning false.
		return m_returnValue;
	}
	
	public void startDocument()
	{
		callingXmlParser.parser(0);
	}
	
	
	
	public void endDocument()
	{
		callingXmlParser.parser(5);
		
		setReturnValue();
	}
	
	public void startElement(String URI, String name, String QName, Attributes attributes)
	{
		callingXmlParser.setUri(URI);
		callingXmlParser.setName(name);
		callingXmlParser.setQName(QName);
		callingXmlParser.setAttributes(attributes);
		
		callingXmlParser.parser(1);
	}
	
	
	public void endElement(String URI, String name, String QName)
	{
		callingXmlParser.setUri(URI);
		callingXmlParser.setName(name);
		callingXmlParser.setQName(QName);
		
		callingXmlParser.parser(2);
	}
	
	/**
	 * SAX may split one text run across several calls, so the XmlParser can receive code 3 more
	 * than once for a single text node.
	 */
	public void characters(char[] charBuffer, int start, int length)
	{
		int index = 0;
		String data = "";
		StringBuffer stringBuffer = new StringBuffer();
		
		for (index = start; index < start + length; index++)
			stringBuffer.append(charBuffer[index]);
		
		if (stringBuffer.length() != 0)
			data = data + stringBuffer.toString();

		callingXmlParser.setData(data);
		callingXmlParser.parser(3);
	}
	
	public void setReturnValue()
	{
		m_returnValue = true;
	}
}
