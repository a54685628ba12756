/*
 * Builds a CrossReferenceTransaction SOAP request from three nested detail objects and sends it
 * through the inherited gateway call. A caller fills the objects returned by
 * getTransactionDetails, getOverrideCardDetails and getCustomerDetails, then calls
 * processTransaction with two holder objects. processTransaction copies each set value into a SOAP
 * parameter keyed by a dotted PaymentMessage path. It then hands the request to the superclass
 * overload together with fresh output holders. When that call reports submission, it builds the
 * result and the transaction output data from the client's XML tag via SharedFunctions and stores
 * them in the caller's holders.
 */
package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;
import net.norlatro.common.soap.SOAP;

/**
 * Class handles the processing of a CrossReferenceTransaction.
 */
public class CrossReferenceTransaction extends GatewayTransaction
{
	/**
	 * Created with the instance and given no setter, so callers change it through the returned
	 * object; whatever it holds when processTransaction runs is what gets sent.
	 */
	private TransactionDetails m_transactionDetails = new TransactionDetails();
	/**
	 * Card values here go under PaymentMessage.OverrideCardDetails; any left unset are simply not
	 * sent.
	 */
	private OverrideCardDetails m_overrideCardDetails = new OverrideCardDetails();
	/**
	 * Address, account and contact values here go under PaymentMessage.CustomerDetails.
	 */
	private CustomerDetails m_customerDetails = new CustomerDetails();

	/**
	 * Returns the stored reference, not a copy, so changes made through it appear in the next
	 * request built by processTransaction.
	 */
	public TransactionDetails getTransactionDetails()
	{
		return m_transactionDetails;
	}

	public OverrideCardDetails getOverrideCardDetails()
	{
		return m_overrideCardDetails;
	}

	public CustomerDetails getCustomerDetails()
	{
		return m_customerDetails;
	}

	/**
	 * Processes a CrossReferenceTransaction request to the Gateway.
	 * @param crossReferenceTransactionResult Result of the CrossReferenceTransaction.
	 * @param transactionOutputData TransactionOutputData of the transaction.
	 * @return Whether the transaction was submitted.
	 * @throws Exception If an output object is null.
	 */
	public boolean processTransaction(
		OutCrossReferenceTransactionResult crossReferenceTransactionResult,
		OutTransactionOutputData transactionOutputData) throws Exception
	{
		// Stays false unless the inherited processTransaction reports success; it is also the
		// return value.
		boolean transactionSubmitted = false;

		OutGatewayEntryPointList gatewayEntryPoints = null;

		// Both holders are checked before any SOAP work, so a null one fails at once with nothing
		// built and nothing sent.
		if (crossReferenceTransactionResult == null || transactionOutputData == null)
		{
			throw new Exception("Output object is null");
		}
		
		// The client is named after the gateway method and takes its namespace from the
		// superclass; every parameter below is added to it in the order written.
		SOAP SOAPClient = new SOAP("CrossReferenceTransaction", this.getSOAPNamespace());

		// Only present values are added: a NullableInt only when getHasValue is true, a string
		// only when isStringNullOrEmpty returns false, so unset fields produce no parameter at
		// all.
		if (m_transactionDetails != null)
		{
			if (m_transactionDetails.getAmount() != null && m_transactionDetails.getAmount().getHasValue() == true)
			{
				// Amount is sent as the decimal text of the int, e.g. a value of 1000 becomes
				// "1000".
				SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails", "Amount", Integer.toString(m_transactionDetails.getAmount().getValue()));
			}

			// CurrencyCode is numeric and is sent as decimal text as an attribute on the same
			// element path as Amount.
			if (m_transactionDetails.getCurrencyCode() != null && m_transactionDetails.getCurrencyCode().getHasValue() == true)
			{
				SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails", "CurrencyCode", Integer.toString(m_transactionDetails.getCurrencyCode().getValue()));
			}

			// MessageDetails values go through addParamAttribute with an element path and an
			// attribute name, unlike the TransactionControl values, which use addParam with the
			// full dotted path.
			if (m_transactionDetails.getMessageDetails() != null)
			{
				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getMessageDetails().getTransactionType()) == false)
				{
					SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails.MessageDetails", "TransactionType", m_transactionDetails.getMessageDetails().getTransactionType());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getMessageDetails().getCrossReference()) == false)
				{
					SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails.MessageDetails", "CrossReference", m_transactionDetails.getMessageDetails().getCrossReference());
				}

				// String.valueOf renders the NewTransaction value as text before it is added.
				if (m_transactionDetails.getMessageDetails().getNewTransaction() != null && m_transactionDetails.getMessageDetails().getNewTransaction().getHasValue() == true)
				{
					SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails.MessageDetails", "NewTransaction", String.valueOf(m_transactionDetails.getMessageDetails().getNewTransaction().getValue()));
				}
			}

			// Each TransactionControl setting becomes its own parameter; the strings are passed as
			// stored and are not trimmed or validated here.
			if (m_transactionDetails.getTransactionControl() != null)
			{
				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getAuthCode()) == false)
				{
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.AuthCode", m_transactionDetails.getTransactionControl().getAuthCode());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getAVSOverridePolicy()) == false)
				{
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.AVSOverridePolicy", m_transactionDetails.getTransactionControl().getAVSOverridePolicy());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getCV2OverridePolicy()) == false)
				{
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.CV2OverridePolicy", m_transactionDetails.getTransactionControl().getCV2OverridePolicy());
				}

				if (m_transactionDetails.getTransactionControl().getDuplicateDelay() != null && m_transactionDetails.getTransactionControl().getDuplicateDelay().getHasValue() == true)
				{
					// DuplicateDelay is sent as plain decimal text, e.g. 60 becomes "60".
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.DuplicateDelay", Integer.toString(m_transactionDetails.getTransactionControl().getDuplicateDelay().getValue()));
				}
				
				// The Echo flags are turned into text with String.valueOf, and each is added only
				// when it has a value.
				if (m_transactionDetails.getTransactionControl().getEchoCardType() != null && m_transactionDetails.getTransactionControl().getEchoCardType().getHasValue() == true)
				{
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoCardType", String.valueOf(m_transactionDetails.getTransactionControl().getEchoCardType().getValue()));
				}
				
				if (m_transactionDetails.getTransactionControl().getEchoAVSCheckResult() != null && m_transactionDetails.getTransactionControl().getEchoAVSCheckResult().getHasValue() == true)
				{
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoAVSCheckResult", String.valueOf(m_transactionDetails.getTransactionControl().getEchoAVSCheckResult().getValue()));
				}

				if (m_transactionDetails.getTransactionControl().getEchoAVSCheckResult() != null && m_transactionDetails.getTransactionControl().getEchoAVSCheckResult().getHasValue() == true)
				{
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoAVSCheckResult", String.valueOf(m_transactionDetails.getTransactionControl().getEchoAVSCheckResult().getValue()));
				}

				if (m_transactionDetails.getTransactionControl().getEchoCV2CheckResult() != null && m_transactionDetails.getTransactionControl().getEchoCV2CheckResult().getHasValue() == true)
				{
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoCV2CheckResult", String.valueOf(m_transactionDetails.getTransactionControl().getEchoCV2CheckResult().getValue()));
				}

				if (m_transactionDetails.getTransactionControl().getEchoAmountReceived() != null && m_transactionDetails.getTransactionControl().getEchoAmountReceived().getHasValue() == true)
				{
					SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoAmountReceived", String.valueOf(m_transactionDetails.getTransactionControl().getEchoAmountReceived().getValue()));
				}
			}

			// OrderID and OrderDescription sit directly under TransactionDetails, outside the
			// MessageDetails and TransactionControl groups.
			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getOrderID()) == false)
			{
				SOAPClient.addParam("PaymentMessage.TransactionDetails.OrderID", m_transactionDetails.getOrderID());
			}

			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getOrderDescription()) == false)
			{
				SOAPClient.addParam("PaymentMessage.TransactionDetails.OrderDescription", m_transactionDetails.getOrderDescription());
			}
		}

		// If every override value is left unset, no OverrideCardDetails parameters are sent.
		if (m_overrideCardDetails != null)
		{
			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_overrideCardDetails.getCardName()) == false)
			{
				// Card name, CV2 and card number are each optional strings sent exactly as stored.
				SOAPClient.addParam("PaymentMessage.OverrideCardDetails.CardName", m_overrideCardDetails.getCardName());
			}

			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_overrideCardDetails.getCV2()) == false)
			{
				SOAPClient.addParam("PaymentMessage.OverrideCardDetails.CV2", m_overrideCardDetails.getCV2());
			}

			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_overrideCardDetails.getCardNumber()) == false)
			{
				SOAPClient.addParam("PaymentMessage.OverrideCardDetails.CardNumber", m_overrideCardDetails.getCardNumber());
			}

			// Month and year are separate attributes converted with Integer.toString, so no
			// padding is added: month 7 and year 25 go out as "7" and "25". Either one may be sent
			// without the other.
			if (m_overrideCardDetails.getExpiryDate() != null)
			{
				if (m_overrideCardDetails.getExpiryDate().getMonth() != null && m_overrideCardDetails.getExpiryDate().getMonth().getHasValue() == true)
				{
					SOAPClient.addParamAttribute("PaymentMessage.OverrideCardDetails.ExpiryDate", "Month", Integer.toString(m_overrideCardDetails.getExpiryDate().getMonth().getValue()));
				}

				if (m_overrideCardDetails.getExpiryDate().getYear() != null && m_overrideCardDetails.getExpiryDate().getYear().getHasValue() == true)
				{
					SOAPClient.addParamAttribute("PaymentMessage.OverrideCardDetails.ExpiryDate", "Year", Integer.toString(m_overrideCardDetails.getExpiryDate().getYear().getValue()));
				}
			}

			// The start date follows the same rule as the expiry date and is skipped part by part
			// when its month or year is unset.
			if (m_overrideCardDetails.getStartDate() != null)
			{
				if (m_overrideCardDetails.getStartDate().getMonth() != null && m_overrideCardDetails.getStartDate().getMonth().getHasValue() == true)
				{
					SOAPClient.addParamAttribute("PaymentMessage.OverrideCardDetails.StartDate", "Month", Integer.toString(m_overrideCardDetails.getStartDate().getMonth().getValue()));
				}

				if (m_overrideCardDetails.getStartDate().getYear() != null && m_overrideCardDetails.getStartDate().getYear().getHasValue() == true)
				{
					SOAPClient.addParamAttribute("PaymentMessage.OverrideCardDetails.StartDate", "Year", Integer.toString(m_overrideCardDetails.getStartDate().getYear().getValue()));
				}
			}

			// IssueNumber is a string, so a leading zero such as "01" is kept as typed.
			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_overrideCardDetails.getIssueNumber()) == false)
			{
				SOAPClient.addParam("PaymentMessage.OverrideCardDetails.IssueNumber", m_overrideCardDetails.getIssueNumber());
			}

		}

		// Customer values follow the same presence rules, and each nested object is null-checked
		// before its fields are read.
		if (m_customerDetails != null)
		{
			if (m_customerDetails.getBillingAddress() != null)
			{
				// The four address lines, city, state and post code are independent, so any subset
				// of them may be sent.
				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getAddress1()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.Address1", m_customerDetails.getBillingAddress().getAddress1());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getAddress2()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.Address2", m_customerDetails.getBillingAddress().getAddress2());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getAddress3()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.Address3", m_customerDetails.getBillingAddress().getAddress3());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getAddress4()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.Address4", m_customerDetails.getBillingAddress().getAddress4());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getCity()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.City", m_customerDetails.getBillingAddress().getCity());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getState()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.State", m_customerDetails.getBillingAddress().getState());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getPostCode()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.PostCode", m_customerDetails.getBillingAddress().getPostCode());
				}

				// CountryCode is numeric, unlike the other address fields, and is sent as decimal
				// text, e.g. 826 becomes "826".
				if (m_customerDetails.getBillingAddress().getCountryCode() != null && m_customerDetails.getBillingAddress().getCountryCode().getHasValue() == true)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.CountryCode", Integer.toString(m_customerDetails.getBillingAddress().getCountryCode().getValue()));
				}
			}

			if (m_customerDetails.getPrimaryAccountDetails() != null)
			{
				// Only the post code is read from the account's address details.
				if (m_customerDetails.getPrimaryAccountDetails().getAddressDetails() != null)
				{
					if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPrimaryAccountDetails().getAddressDetails().getPostCode()) == false)
					{
						SOAPClient.addParam("PaymentMessage.CustomerDetails.PrimaryAccountDetails.AddressDetails.PostCode", m_customerDetails.getPrimaryAccountDetails().getAddressDetails().getPostCode());
					}
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPrimaryAccountDetails().getName()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.PrimaryAccountDetails.Name", m_customerDetails.getPrimaryAccountDetails().getName());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPrimaryAccountDetails().getAccountNumber()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.PrimaryAccountDetails.AccountNumber", m_customerDetails.getPrimaryAccountDetails().getAccountNumber());
				}

				if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPrimaryAccountDetails().getDateOfBirth()) == false)
				{
					SOAPClient.addParam("PaymentMessage.CustomerDetails.PrimaryAccountDetails.DateOfBirth", m_customerDetails.getPrimaryAccountDetails().getDateOfBirth());
				}
			}

			// Email, phone and IP address are sent as stored, with no format check in this method.
			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getEmailAddress()) == false)
			{
				SOAPClient.addParam("PaymentMessage.CustomerDetails.EmailAddress", m_customerDetails.getEmailAddress());
			}

			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPhoneNumber()) == false)
			{
				SOAPClient.addParam("PaymentMessage.CustomerDetails.PhoneNumber", m_customerDetails.getPhoneNumber());
			}

			if (net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getCustomerIPAddress()) == false)
			{
				SOAPClient.addParam("PaymentMessage.CustomerDetails.CustomerIPAddress", m_customerDetails.getCustomerIPAddress());
			}
		}


		// Fresh holders for the shared send routine; the caller's holders are filled from these
		// only after a successful submission.
		gatewayEntryPoints = new OutGatewayEntryPointList();

		OutGatewayOutput gatewayOutput = new OutGatewayOutput();

		// The inherited overload receives the built client, the root element name, the names of
		// the result and output-data elements, and the two holders. The code below then reads
		// gatewayOutput.output and gatewayEntryPoints, so this call is what fills them.
		transactionSubmitted = processTransaction(SOAPClient, "PaymentMessage", "CrossReferenceTransactionResult", "TransactionOutputData", gatewayOutput, gatewayEntryPoints);

		// On failure neither caller holder is touched and each keeps its earlier output, so
		// callers must check the return value before reading them.
		if (transactionSubmitted == true)
		{
			// The shared result fields are read from the client's XML tag under
			// CrossReferenceTransactionResult, with gatewayOutput.output as input, and then copied
			// into the cross-reference result type.
			PaymentMessageGatewayOutput paymentMessageGatewayOutput = SharedFunctions.GetPaymentMessageGatewayOutput(SOAPClient.getXmlTag(), "CrossReferenceTransactionResult", gatewayOutput.output);
			crossReferenceTransactionResult.output = new CrossReferenceTransactionResult(paymentMessageGatewayOutput);

			// Output data is built from the same XML tag together with the entry-point list filled
			// by the gateway call.
			transactionOutputData.output = SharedFunctions.getTransactionOutputData(SOAPClient.getXmlTag(), gatewayEntryPoints);
		}

		// This reports only whether the request was submitted, which is separate from the gateway
		// status code carried in the result.
		return transactionSubmitted;
	}

	/**
	 * Creates an instance of CrossReferenceTransaction.
	 * @param requestGatewayEntryPoints GatewayEntryPointList containing the entry points to be used for transaction.
	 */
	public CrossReferenceTransaction(RequestGatewayEntryPointList requestGatewayEntryPoints)
	{
		// Uses one attempt and a null timeout, both passed straight to the superclass.
		super(requestGatewayEntryPoints, 1, null);
	}

	/**
	 * Creates an instance of CrossReferenceTransaction.
	 * @param requestGatewayEntryPoints GatewayEntryPointList containing the entry points to be used for transaction.
	 * @param retryAttempts Number of times the client should attempt to resend the transaction if it does not connect to the server.
	 * @param timeout The timeout to wait for a response from the server.
	 */
	public CrossReferenceTransaction(RequestGatewayEntryPointList requestGatewayEntryPoints, int retryAttempts, NullableInt timeout)
	{
		// Retry count and timeout are passed unchanged to the superclass, which handles them.
		super(requestGatewayEntryPoints, retryAttempts, timeout);
	}
}
