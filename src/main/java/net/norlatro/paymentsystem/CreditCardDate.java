/*
 * Abstract base for a card date that holds month and year values; both are created per instance
 * and changed through the returned objects.
 */
package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;

public abstract class CreditCardDate
{
	public NullableInt getMonth()
	{
		return m_month;
	}

	public NullableInt getYear()
	{
		return m_year;
	}

	private NullableInt m_month = new NullableInt();
	private NullableInt m_year = new NullableInt();
}
