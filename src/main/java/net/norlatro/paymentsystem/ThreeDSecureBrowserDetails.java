package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;

/**
 * The card holder's browser, sent with a payment that is to be authenticated by 3-D Secure.
 */
public class ThreeDSecureBrowserDetails
{
	private String m_acceptHeaders;
	private String m_userAgent;
	private NullableInt m_deviceCategory = new NullableInt();

	public String getAcceptHeaders()
	{ return m_acceptHeaders;}

	public void setAcceptHeaders(String acceptHeaders)
	{m_acceptHeaders = acceptHeaders;}

	public String getUserAgent()
	{ return m_userAgent;}

	public void setUserAgent(String userAgent)
	{m_userAgent = userAgent;}

	public NullableInt getDeviceCategory()
	{ return m_deviceCategory;}
}
