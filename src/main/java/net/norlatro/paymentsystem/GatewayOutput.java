/*
 * Holds a gateway reply's status code, message and error messages, all set once through the
 * constructor.
 */
package net.norlatro.paymentsystem;

import net.norlatro.common.StringList;

/**
 * Status code, message and error messages of a Gateway response.
 */
public class GatewayOutput
{
	private int m_statusCode;
	private String m_message;
	private StringList m_errorMessages;

	public int getStatusCode()
	{
		return m_statusCode;
	}

	public String getMessage()
	{
		return m_message;
	}

	public StringList getErrorMessages()
	{
		return m_errorMessages;
	}

	public GatewayOutput(int statusCode, String message, StringList errorMessages)
	{
		m_statusCode = statusCode;
		m_message = message;
		// The list is stored as given, not copied, so later changes to it show here.
		m_errorMessages = errorMessages;
	}
}
