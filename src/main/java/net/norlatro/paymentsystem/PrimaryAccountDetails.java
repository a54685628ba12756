package net.norlatro.paymentsystem;

/**
 * 	Holds primary account details for use with accounts such as an Amex / Mastercard account
 *
 */
public class PrimaryAccountDetails
{
	/**
	 * 	Address details for the primary account
	 */
	private AddressDetails m_addressDetails = new AddressDetails();

	/**
	 * 	Get the address details for the primary account
	 * @return Address details
	 */
	public AddressDetails getAddressDetails()
	{ return m_addressDetails;}

	/**
	 * 	Name for the primary account
	 */
	private String m_name;

	/**
	 * 	Get the primary account name holder
	 * @return Primary account name holder
	 */
	public String getName()
	{ return m_name;}

	/**
	 * 	Set the primary account name holder
	 * @param name Primary account name holder
	 */
	public void setName(String name)
	{m_name = name;}

	/**
	 * 	Account number
	 */
	private String m_accountNumber;

	/**
	 * 	Get the primary account number
	 * @return Primary account number
	 */
	public String getAccountNumber()
	{ return m_accountNumber;}

	/**
	 * 	Set the primary account number
	 * @param accountNumber Primary account number
	 */
	public void setAccountNumber(String accountNumber)
	{m_accountNumber = accountNumber;}

	/**
	 * Date of birth
	 */
	private String m_dateOfBirth;

	/**
	 * 	Get the primary account holder's date of birth
	 * @return Primary account holder's date of birth
	 */
	public String getDateOfBirth()
	{ return m_dateOfBirth;}

	/**
	 * 	Set the primary account holder's date of birth
	 * @param dateOfBirth Primary account holder's date of birth
	 */
	public void setDateOfBirth(String dateOfBirth)
	{m_dateOfBirth = dateOfBirth;}
}
