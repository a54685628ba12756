package net.norlatro.paymentsystem;

import net.norlatro.common.NullableBool;

/**
 *	MessageDetails is used by the {@link PaymentMessage} object
 *	MessageDetails is used to specify the transaction details for certain messages
 *
 */

public class MessageDetails
{
	/**
	 *	TransactionType should be set to PaN or pre for the message type PaymentMessage to state whether the payment should be a payment or pre-authorisation
	 */
	private String m_transactionType;

	/**
	 * 	Getter for the transaction-type of the message to be processed
	 * @return Transaction-type
	 */
	public String getTransactionType()
	{ return m_transactionType;}

	/**
	 * 	Setter for the transaction-type of the message to be processed
	 * @param transactionType Transation-type
	 */
	public void setTransactionType(String transactionType)
	{m_transactionType = transactionType;}

	/**
	 *	NewTransaction specifies whether the message is new transaction or a transaction for refund or repeat payment etc.
	 *	0 for NotSet or 1 for true (Needs to be via mesage.Messagedetails.newtransaction) for message type RefundMessage
	 *	An alternative to this is to not specify MessageDetails and instead construct a new message object of type RepeatPaymentMessage, RefundMessage or CompletionMessage
	 */
	private NullableBool m_newTransaction = new NullableBool();

	/**
	 * 	Getter for the bool which says whether it is a new transaction or not
	 * @return new bool, which says whether it is a new transaction or not
	 */
	public NullableBool getNewTransaction()
	{ return m_newTransaction;}

	/**
	 *	CrossReference is optional item which specifies the cross reference to use with a RepeatPayment Message
	 */
	private String m_crossReference;

	/**
	 * 	Getter for the transaction cross reference
	 * @return Transaction cross reference
	 */
	public String getCrossReference()
	{ return m_crossReference;}

	/**
	 * 	Setter for the transaction cross reference
	 * @param crossReference Transaction cross reference
	 */
	public void setCrossReference(String crossReference)
	{m_crossReference = crossReference;}
}
