/*
 * Holds customer address, account and contact values for a payment request. The nested objects are
 * created with the instance and changed through their getters, while the three strings stay null
 * until set.
 */
package net.norlatro.paymentsystem;

/**
 * Class representing the details of a customer, including address details.
 */
public class CustomerDetails
{
	public BillingAddress getBillingAddress()
	{
		return m_billingAddress;
	}

	public PrimaryAccountDetails getPrimaryAccountDetails()
	{
		return m_primaryAccountDetails;
	}

	public String getEmailAddress()
	{
		return m_emailAddress;
	}

	public void setEmailAddress(String emailAddress)
	{
		m_emailAddress = emailAddress;
	}

	public String getPhoneNumber()
	{
		return m_phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		m_phoneNumber = phoneNumber;
	}

	public String getCustomerIPAddress()
	{
		return m_customerIPAddress;
	}

	public void setCustomerIPAddress(String customerIPAddress)
	{
		m_customerIPAddress = customerIPAddress;
	}

	/**
	 * Neither nested object has a setter, so callers always get the same instances.
	 */
	private BillingAddress m_billingAddress = new BillingAddress();
	private PrimaryAccountDetails m_primaryAccountDetails = new PrimaryAccountDetails();
	private String m_emailAddress;
	private String m_phoneNumber;
	private String m_customerIPAddress;
}
