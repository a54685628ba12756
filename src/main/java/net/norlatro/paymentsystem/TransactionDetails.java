package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;

/**
 * Amount, currency and options of a payment. The holders are created eagerly and have no setters,
 * so callers fill them through the getters.
 */
public class TransactionDetails
{
	private NullableInt m_amount = new NullableInt();
	private NullableInt m_currencyCode = new NullableInt();
	private MessageDetails m_messageDetails = new MessageDetails();
	private TransactionControl m_transactionControl = new TransactionControl();
	private ThreeDSecureBrowserDetails m_threeDSecureBrowserDetails = new ThreeDSecureBrowserDetails();
	private String m_orderID;
	private String m_orderDescription;

	/**
	 * 	Getter for the amount, in the currency's minor units
	 * @return Amount
	 */
	public NullableInt getAmount()
	{ return m_amount;}

	/**
	 * 	Getter for the ISO 4217 numeric currency code
	 * @return Currency code
	 */
	public NullableInt getCurrencyCode()
	{ return m_currencyCode;}

	public MessageDetails getMessageDetails()
	{ return m_messageDetails;}

	public TransactionControl getTransactionControl()
	{ return m_transactionControl;}

	public ThreeDSecureBrowserDetails getThreeDSecureBrowserDetails()
	{ return m_threeDSecureBrowserDetails;}

	public String getOrderID()
	{ return m_orderID;}

	public void setOrderID(String orderID)
	{m_orderID = orderID;}

	public String getOrderDescription()
	{ return m_orderDescription;}

	public void setOrderDescription(String orderDescription)
	{m_orderDescription = orderDescription;}
}
