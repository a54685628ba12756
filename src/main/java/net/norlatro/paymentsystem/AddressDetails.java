package net.norlatro.paymentsystem;

/**
 * 	Address of the primary account, used by PrimaryAccountDetails
 *
 */
public class AddressDetails
{
	private String m_postCode;

	public String getPostCode()
	{ return m_postCode;}

	public void setPostCode(String postCode)
	{m_postCode = postCode;}
}
