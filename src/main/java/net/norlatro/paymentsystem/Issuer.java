package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;

/**
 *	Issuer class used by AddressDetails
 *	Issuer is used to specify the card issuer who the card was issued by
 *
 */

public class Issuer
{
	/**
	 *	Name of the issuer ISO3166
	 */
	private String m_value;

	/**
	 * 	Get the issuer's name
	 * @return Issuer's name
	 */
	public String getValue()
	{return m_value;}

	/**
	 *	ISO3166 Code for the country of the issuer
	 */
	private NullableInt m_ISOCode;

	/**
	 * 	Get the issuer's ISO3166 country code
	 * @return Issuer's country code
	 */
	public NullableInt getISOCode()
	{return m_ISOCode;}

	/**
	 * 	Constructor - sets the fields to the values passed in
	 * @param value
	 * @param ISOCode
	 */
	public Issuer(String value, NullableInt ISOCode)
	{
		m_value = value;
		// The country code is stored as given, with no default, so it may be null or unset.
		m_ISOCode = ISOCode;
	}
}
