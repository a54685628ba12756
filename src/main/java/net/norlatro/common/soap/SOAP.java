package net.norlatro.common.soap;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.norlatro.common.OutString;
import net.norlatro.common.SharedFunctions;
import net.norlatro.common.StringList;
import net.norlatro.common.XmlParser;
import net.norlatro.common.XmlTag;

/**
 *	SOAP 1.1 client for one method call: the parameters are collected as dotted paths under the
 *	method's element, and sendRequest posts the envelope to the URL set and parses the reply
 *
 */
public class SOAP
{
	/**
	 *	One element of the request: its attributes and value are kept already escaped
	 */
	private static class Element
	{
		private String m_name;
		private String m_value;
		private java.util.LinkedHashMap<String, String> m_attributes = new java.util.LinkedHashMap<String, String>();
		private java.util.ArrayList<Element> m_children = new java.util.ArrayList<Element>();

		private Element(String name)
		{
			m_name = name;
		}

		private void write(StringBuilder xmlString)
		{
			xmlString.append('<').append(m_name);
			for (java.util.Map.Entry<String, String> attribute : m_attributes.entrySet())
			{
				xmlString.append(' ').append(attribute.getKey()).append("=\"").append(attribute.getValue()).append('"');
			}
			xmlString.append('>');
			if (m_value != null)
			{
				xmlString.append(m_value);
			}
			for (Element child : m_children)
			{
				child.write(xmlString);
			}
			xmlString.append("</").append(m_name).append('>');
		}
	}

	private String m_method;
	private String m_namespace;
	private Element m_methodElement;
	private String m_URL;
	private int m_timeout;
	private XmlTag m_xmlTag;
	private String m_lastResponse;
	private Exception m_lastException;

	/**
	 * 	Constructor
	 * @param method The SOAP method, e.g. "GetCardType"
	 * @param namespace The SOAP namespace of the method
	 */
	public SOAP(String method, String namespace)
	{
		m_method = method;
		m_namespace = namespace;
		m_methodElement = new Element(method);
		m_methodElement.m_attributes.put("xmlns", SharedFunctions.replaceCharsInStringWithEntities(namespace));
	}

	/**
	 * 	Returns the element at the dotted path under the method's element, making the missing ones
	 */
	private Element getElement(String path) throws Exception
	{
		StringList names = SharedFunctions.getStringListFromCharSeparatedString(path, '.');
		Element element = m_methodElement;

		for (int count = 0; count < names.getCount(); count++)
		{
			Element child = null;
			for (Element existing : element.m_children)
			{
				if (existing.m_name.equals(names.getAt(count)))
					child = existing;
			}
			if (child == null)
			{
				child = new Element(names.getAt(count));
				element.m_children.add(child);
			}
			element = child;
		}
		return element;
	}

	/**
	 * 	Sets the value of the element at the dotted path; the same path again replaces the value
	 * @param path e.g. "PaymentMessage.CardDetails.CardNumber"
	 * @param value
	 * @throws Exception
	 */
	public void addParam(String path, String value) throws Exception
	{
		getElement(path).m_value = SharedFunctions.replaceCharsInStringWithEntities(value);
	}

	/**
	 * 	Sets an attribute of the element at the dotted path
	 * @param path e.g. "PaymentMessage.TransactionDetails"
	 * @param name e.g. "Amount"
	 * @param value
	 * @throws Exception
	 */
	public void addParamAttribute(String path, String name, String value) throws Exception
	{
		getElement(path).m_attributes.put(name, SharedFunctions.replaceCharsInStringWithEntities(value));
	}

	/**
	 * 	Setter for the URL the request is posted to
	 * @param URL
	 */
	public void setURL(String URL)
	{
		m_URL = URL;
	}

	/**
	 * 	Setter for the connect and read timeout
	 * @param timeout In milliseconds
	 */
	public void setTimeout(int timeout)
	{
		m_timeout = timeout;
	}

	/**
	 * 	Getter for the request as a SOAP envelope
	 * @return The SOAP envelope
	 */
	public String getSOAPPacket()
	{
		StringBuilder xmlString = new StringBuilder();

		xmlString.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xmlString.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		m_methodElement.write(xmlString);
		xmlString.append("</soap:Body></soap:Envelope>");

		return xmlString.toString();
	}

	/**
	 * 	Posts the request and parses the reply. A failure (no connection, a timeout, a fault or a
	 *	reply without the method's response) is kept for getLastException.
	 * @return True if the reply holds the method's response element
	 */
	public boolean sendRequest()
	{
		m_xmlTag = null;
		m_lastResponse = null;
		m_lastException = null;

		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(m_URL).openConnection();
			connection.setConnectTimeout(m_timeout);
			connection.setReadTimeout(m_timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + m_namespace + m_method + "\"");
			try (OutputStream outputStream = connection.getOutputStream())
			{
				outputStream.write(getSOAPPacket().getBytes(StandardCharsets.UTF_8));
			}

			int responseCode = connection.getResponseCode();
			try (InputStream inputStream = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream())
			{
				m_lastResponse = inputStream == null ? "" : new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
			}

			XmlParser xmlParser = new XmlParser();
			xmlParser.parseBuffer(m_lastResponse);
			m_xmlTag = xmlParser.getTag("soap:Envelope.soap:Body." + m_method + "Response");
			if (m_xmlTag == null)
			{
				OutString faultString = new OutString();
				if (xmlParser.getValue("soap:Envelope.soap:Body.soap:Fault.faultstring", faultString))
					throw new Exception("SOAP fault: " + faultString.output);
				throw new Exception("No " + m_method + "Response in the reply (HTTP " + responseCode + ")");
			}
		}
		catch (Exception exception)
		{
			m_lastException = exception;
		}

		return m_xmlTag != null;
	}

	/**
	 * 	Getter for the method's response element of the last reply
	 * @return The response tag, or null
	 */
	public XmlTag getXmlTag()
	{
		return m_xmlTag;
	}

	/**
	 * 	Getter for the text of the last reply
	 * @return The last reply
	 */
	public String getLastResponse()
	{
		return m_lastResponse;
	}

	/**
	 * 	Getter for the failure of the last send
	 * @return The last exception, or null
	 */
	public Exception getLastException()
	{
		return m_lastException;
	}
}
