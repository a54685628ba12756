/*
 * Holds five string results of a 3-D Secure authentication done before the payment: the enrolment
 * status, authentication status, authentication value, electronic commerce indicator and
 * transaction identifier. Each field starts null and has a plain getter and setter. The class does
 * no checking or conversion, so each value is handed out exactly as it was set.
 */
package net.norlatro.paymentsystem;

/**
 * Results of a 3-D Secure authentication done elsewhere, passed on with the payment.
 */
public class ThreeDSecurePassthroughData
{
	private String m_enrolmentStatus;
	private String m_authenticationStatus;
	private String m_authenticationValue;
	private String m_electronicCommerceIndicator;
	private String m_transactionIdentifier;

	public String getEnrolmentStatus()
	{ return m_enrolmentStatus;}

	public void setEnrolmentStatus(String enrolmentStatus)
	{m_enrolmentStatus = enrolmentStatus;}

	public String getAuthenticationStatus()
	{ return m_authenticationStatus;}

	public void setAuthenticationStatus(String authenticationStatus)
	{m_authenticationStatus = authenticationStatus;}

	public String getAuthenticationValue()
	{ return m_authenticationValue;}

	public void setAuthenticationValue(String authenticationValue)
	{m_authenticationValue = authenticationValue;}

	public String getElectronicCommerceIndicator()
	{ return m_electronicCommerceIndicator;}

	public void setElectronicCommerceIndicator(String electronicCommerceIndicator)
	{m_electronicCommerceIndicator = electronicCommerceIndicator;}

	public String getTransactionIdentifier()
	{ return m_transactionIdentifier;}

	public void setTransactionIdentifier(String transactionIdentifier)
	{m_transactionIdentifier = transactionIdentifier;}
}
