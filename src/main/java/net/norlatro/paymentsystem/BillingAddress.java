/*
 * Holds the card holder's billing address: four address lines, city, state and a numeric country
 * code, with the post code inherited from AddressDetails. Each string starts null and has a plain
 * getter and setter; the country code has no setter and is instead set through the NullableInt
 * holder that its getter returns.
 */
package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;

/**
 * 	The card holder's billing address, used by CustomerDetails; PostCode comes from AddressDetails
 *
 */
public class BillingAddress extends AddressDetails
{
	private String m_address1;
	private String m_address2;
	private String m_address3;
	private String m_address4;
	private String m_city;
	private String m_state;
	/**
	 * Created with the object, so getCountryCode never returns null; callers call setValue on the
	 * returned holder, and until then getHasValue stays false.
	 */
	private NullableInt m_countryCode = new NullableInt();

	public String getAddress1()
	{ return m_address1;}

	public void setAddress1(String address1)
	{m_address1 = address1;}

	public String getAddress2()
	{ return m_address2;}

	public void setAddress2(String address2)
	{m_address2 = address2;}

	public String getAddress3()
	{ return m_address3;}

	public void setAddress3(String address3)
	{m_address3 = address3;}

	public String getAddress4()
	{ return m_address4;}

	public void setAddress4(String address4)
	{m_address4 = address4;}

	public String getCity()
	{ return m_city;}

	public void setCity(String city)
	{m_city = city;}

	public String getState()
	{ return m_state;}

	public void setState(String state)
	{m_state = state;}

	/**
	 * 	Getter for the ISO 3166 numeric country code
	 * @return Country code
	 */
	public NullableInt getCountryCode()
	{ return m_countryCode;}
}
