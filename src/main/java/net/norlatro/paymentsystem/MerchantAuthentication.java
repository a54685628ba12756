package net.norlatro.paymentsystem;

/**
 * 	Class to hold an individual Merchant's Credentials
 *
 */
public class MerchantAuthentication
{
	/**
	 * 	Merchant's ID
	 */
	private String m_merchantID;

	/**
	 * 	Getter for the merchant's Merchant ID
	 * @return Merchant's Merchant ID
	 */
	public String getMerchantID()
	{ return m_merchantID;}

	/**
	 * 	Setter for the merchant's Merchant ID
	 * @param merchantID Merchant's Merchant ID
	 */
	public void setMerchantID(String merchantID)
	{m_merchantID = merchantID;}

	/**
	 * 	Merchant's Password
	 */
	private String m_password;

	/**
	 * 	Getter for the merchant's Password
	 * @return Merchant's Password
	 */
	public String getPassword()
	{ return m_password;}

	/**
	 * 	Setter for the merchant's Password
	 * @param password Merchant's Password
	 */
	public void setPassword(String password)
	{m_password = password;}
}
