package net.norlatro.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * This class defines a currency record with information
 * about the currency.
 *
 */
public class ISOCurrency
{
	private int m_ISOCode;
	private String m_currency;
	private String m_currencyShort;
	/**
	 * Number of decimal places in the currency's minor unit; 2 means amounts are held in
	 * hundredths.
	 */
	private int m_exponent;
	
	
	/**
	  * Returns the exponent of the currency.
	  * The exponent is the number of decimal places.
	  *
	  * @return the exponent.
	  */
	public int getExponent( )
	{
		return m_exponent;
	}
	
	
	/**
	  * Returns the full name of the currency.
	  *
	  * @return full name of the currency.
	  *  For example: "Pound Sterling".
	  */	  	
	public String getCurrency( )
	{
		return m_currency;
	}
	
	
	/**
	  * Returns the short description of the currency.
	  *
	  * @return short description of the currency.
	  *  For example: "GBP".
	  */
	public String getCurrencyShort( )
	{
		return m_currencyShort;
	}	
	
	
	/**
	  * Returns the numeric ISO code of the currency.
	  *
	  * @return the code
	  */
	public int getISOCode( )
	{
		return m_ISOCode;
	}
	
	/**
	 * Same as the two-argument form, with the short code appended.
	 */
	public String getAmountCurrencyString(int nAmount)
	{
		return getAmountCurrencyString(nAmount, true);
	}
	
	/**
	 * Formats an amount given in minor units. For example, exponent 2 and amount 1234 give
	 * "12.34", or "12.34 GBP" when appendCurrencyShort is true.
	 */
	public String getAmountCurrencyString(int amount, boolean appendCurrencyShort)
	{
		int count = 0;
		String returnString = "";
		StringBuffer formatString = null;
		DecimalFormat decimalFormat = null;
		double divideAmount = Math.pow(10, m_exponent);
		double doubleAmount = amount / divideAmount;
		 
		formatString = new StringBuffer();
		formatString.append("0");
		
		// Builds the pattern "0.00" for exponent 2. Exponent 0 leaves "0", so no decimal point is
		// printed.
		for (count = 0; count < m_exponent; count++)
		{
			if (count == 0)
				formatString.append(".");
			
			formatString.append("0");
		}
		
		//create the decimal format object, with a point as the separator whatever the default locale
		decimalFormat = new DecimalFormat(formatString.toString(), DecimalFormatSymbols.getInstance(Locale.ROOT));
		
		//print the number out to a string with the correct number of decimal places
		returnString = decimalFormat.format(doubleAmount);
		
		//add the currency
		if (appendCurrencyShort)
			returnString = returnString + " " + m_currencyShort;

		return returnString;
	}
	
	public ISOCurrency(int ISOCode, String currency, String currencyShort, int exponent)
	{
		m_ISOCode = ISOCode;
		m_exponent = exponent;
		m_currency = currency;
		m_currencyShort = currencyShort;
	}
}
