/*
 * Builds a card details payment request and submits it through the SOAP support in
 * GatewayTransaction. A caller fills the three detail objects through their getters, then calls
 * processTransaction with two output holders. That method copies every field that is set into a
 * dotted parameter path under PaymentMessage and hands the client to the inherited
 * processTransaction overload. If that overload reports submission, it fills the holders from the
 * gateway output and the returned entry points. Fields that are null, empty strings or nullable
 * wrappers with no value are left out of the request.
 */
package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;
import net.norlatro.common.soap.SOAP;

/**
 * Holds the request data as three detail objects created with the instance; the retry count,
 * timeout and entry points are passed to the GatewayTransaction base by the constructors.
 */
public class CardDetailsTransaction extends GatewayTransaction
{
    /// <summary>
    /// Get Transaction Details.
    /// </summary>
    public TransactionDetails getTransactionDetails()
    {
        return m_transactionDetails;
    }
    /**
     * Created with the object and never replaced in this class, since there is no setter, so
     * callers fill it in place through getTransactionDetails before calling processTransaction.
     */
    private TransactionDetails m_transactionDetails = new TransactionDetails();

    /// <summary>
    /// Get Card Details.
    /// </summary>
    public CardDetails getCardDetails()
    {
        return m_cardDetails;
    }
    /**
     * Created eagerly like the transaction details; its own ExpiryDate and StartDate objects are
     * also created eagerly inside CardDetails, so the date checks below normally find them
     * present.
     */
    private CardDetails m_cardDetails = new CardDetails();

    /// <summary>
    /// Get Customer Details.
    /// </summary>
    public CustomerDetails getCustomerDetails()
    {
        return m_customerDetails;
    }
    /**
     * Filled in place through getCustomerDetails; each part it holds is checked for null before
     * use, so an untouched object adds no customer parameters.
     */
    private CustomerDetails m_customerDetails = new CustomerDetails();

    /// <summary>
    /// Process the Card Details Transaction.
    /// </summary>
    /// <param name="cardDetailsTransactionResult">Contains the gateway transaction result message and message details.</param>
    /// <param name="transactionOutputData">Contains the transaction output details.</param>
    /// <returns>Returns true if the transaction was submitted.</returns>
    public boolean processTransaction
    (
        OutCardDetailsTransactionResult cardDetailsTransactionResult,
        OutTransactionOutputData transactionOutputData
        
    )
    
    throws Exception
    {
    	// Check parms
    	if (cardDetailsTransactionResult == null || transactionOutputData == null)
    	{
    		// Both holders are needed because results are written into their output fields. The
    		// check runs before the SOAP client is built, so no request work is done when either
    		// holder is missing.
    		throw new Exception("Output object is null");
    	}
    	
        // Stays false unless the base overload reports that the request was submitted; it is also
        // the value returned to the caller.
        boolean transactionSubmitted = false;
        // Only declared here; a fresh list is created just before submission.
        OutGatewayEntryPointList gatewayEntryPoints = null;

        // Created with the operation name and the namespace supplied by the base class. Every
        // parameter below is added to this one client, whose XML tag is read again after
        // submission to parse the response.
        SOAP SOAPClient = new SOAP("CardDetailsTransaction", getSOAPNamespace());

        // Add transaction params
        if (m_transactionDetails != null)
        {
            // Nullable integers are sent only when the wrapper exists and holds a value, so an
            // unset amount is left out rather than sent as 0. For example, a held amount of 1000
            // becomes the text "1000" in the Amount attribute of the TransactionDetails element.
            if (m_transactionDetails.getAmount() != null && m_transactionDetails.getAmount().getHasValue())
            {
                SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails", "Amount", Integer.toString(m_transactionDetails.getAmount().getValue()));
            }

            // Same rule as the amount: a held currency code is written as decimal text into a
            // CurrencyCode attribute on the same TransactionDetails element.
            if (m_transactionDetails.getCurrencyCode() != null && m_transactionDetails.getCurrencyCode().getHasValue())
            {
                SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails", "CurrencyCode", Integer.toString(m_transactionDetails.getCurrencyCode().getValue()));
            }

            if (m_transactionDetails.getMessageDetails() != null)
            {
                // Null and empty strings are treated alike and skip the parameter; the same test
                // guards every string field in the rest of this method.
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getMessageDetails().getTransactionType()))
                {
                    SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails.MessageDetails", "TransactionType", m_transactionDetails.getMessageDetails().getTransactionType());
                }
            }

            if (m_transactionDetails.getTransactionControl() != null)
            {
                // Unlike the attribute calls above, addParam takes the whole dotted path ending in
                // the field name and no separate attribute name; the fields of TransactionControl
                // are sent this way.
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getAuthCode()))
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.AuthCode", m_transactionDetails.getTransactionControl().getAuthCode());
                }
                if (m_transactionDetails.getTransactionControl().getThreeDSecureOverridePolicy() != null && m_transactionDetails.getTransactionControl().getThreeDSecureOverridePolicy().getHasValue())
                {
                    // String.valueOf converts whatever the wrapper holds to text, rather than
                    // Integer.toString as used for the integer fields.
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.ThreeDSecureOverridePolicy", String.valueOf(m_transactionDetails.getTransactionControl().getThreeDSecureOverridePolicy().getValue()));
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getAVSOverridePolicy()))
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.AVSOverridePolicy", m_transactionDetails.getTransactionControl().getAVSOverridePolicy());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getCV2OverridePolicy()))
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.CV2OverridePolicy", m_transactionDetails.getTransactionControl().getCV2OverridePolicy());
                }
                // The duplicate delay is a nullable integer and is sent as decimal text only when
                // a value is held.
                if (m_transactionDetails.getTransactionControl().getDuplicateDelay() != null && m_transactionDetails.getTransactionControl().getDuplicateDelay().getHasValue())
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.DuplicateDelay", Integer.toString(m_transactionDetails.getTransactionControl().getDuplicateDelay().getValue()));
                }
                if (m_transactionDetails.getTransactionControl().getEchoCardType() != null && m_transactionDetails.getTransactionControl().getEchoCardType().getHasValue())
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoCardType", String.valueOf(m_transactionDetails.getTransactionControl().getEchoCardType().getValue()));
                }
                if (m_transactionDetails.getTransactionControl().getEchoAVSCheckResult() != null && m_transactionDetails.getTransactionControl().getEchoAVSCheckResult().getHasValue())
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoAVSCheckResult", String.valueOf(m_transactionDetails.getTransactionControl().getEchoAVSCheckResult().getValue()));
                }
                if (m_transactionDetails.getTransactionControl().getEchoAVSCheckResult() != null && m_transactionDetails.getTransactionControl().getEchoAVSCheckResult().getHasValue())
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoAVSCheckResult", String.valueOf(m_transactionDetails.getTransactionControl().getEchoAVSCheckResult().getValue()));
                }
                if (m_transactionDetails.getTransactionControl().getEchoCV2CheckResult() != null && m_transactionDetails.getTransactionControl().getEchoCV2CheckResult().getHasValue())
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoCV2CheckResult", String.valueOf(m_transactionDetails.getTransactionControl().getEchoCV2CheckResult().getValue()));
                }
                if (m_transactionDetails.getTransactionControl().getEchoAmountReceived() != null && m_transactionDetails.getTransactionControl().getEchoAmountReceived().getHasValue())
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.EchoAmountReceived", String.valueOf(m_transactionDetails.getTransactionControl().getEchoAmountReceived().getValue()));
                }
                // Passthrough data is only read when present. EnrolmentStatus and
                // AuthenticationStatus go in as attributes of the ThreeDSecurePassthroughData
                // element, while the other three fields become child paths. Each field is checked
                // on its own, so any subset may be sent.
                if (m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData() != null)
                {
                    if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getEnrolmentStatus()))
                    {
                        SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails.TransactionControl.ThreeDSecurePassthroughData", "EnrolmentStatus", m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getEnrolmentStatus());
                    }
                    if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getAuthenticationStatus()))
                    {
                        SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails.TransactionControl.ThreeDSecurePassthroughData", "AuthenticationStatus", m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getAuthenticationStatus());
                    }
                    if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getAuthenticationValue()))
                    {
                        SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.ThreeDSecurePassthroughData.AuthenticationValue", m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getAuthenticationValue());
                    }
                    if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getElectronicCommerceIndicator()))
                    {
                        SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.ThreeDSecurePassthroughData.ElectronicCommerceIndicator", m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getElectronicCommerceIndicator());
                    }
                    if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getTransactionIdentifier()))
                    {
                        SOAPClient.addParam("PaymentMessage.TransactionDetails.TransactionControl.ThreeDSecurePassthroughData.TransactionIdentifier", m_transactionDetails.getTransactionControl().getThreeDSecurePassthroughData().getTransactionIdentifier());
                    }
                }
            }

            // Browser details mix both forms: DeviceCategory is an attribute on the
            // ThreeDSecureBrowserDetails element, while AcceptHeaders and UserAgent are child
            // paths.
            if (m_transactionDetails.getThreeDSecureBrowserDetails() != null)
            {
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getThreeDSecureBrowserDetails().getAcceptHeaders()))
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.ThreeDSecureBrowserDetails.AcceptHeaders", m_transactionDetails.getThreeDSecureBrowserDetails().getAcceptHeaders());
                }
                if (m_transactionDetails.getThreeDSecureBrowserDetails().getDeviceCategory() != null && m_transactionDetails.getThreeDSecureBrowserDetails().getDeviceCategory().getHasValue())
                {
                    SOAPClient.addParamAttribute("PaymentMessage.TransactionDetails.ThreeDSecureBrowserDetails", "DeviceCategory", Integer.toString(m_transactionDetails.getThreeDSecureBrowserDetails().getDeviceCategory().getValue()));
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getThreeDSecureBrowserDetails().getUserAgent()))
                {
                    SOAPClient.addParam("PaymentMessage.TransactionDetails.ThreeDSecureBrowserDetails.UserAgent", m_transactionDetails.getThreeDSecureBrowserDetails().getUserAgent());
                }
            }

            // OrderID and OrderDescription sit directly under TransactionDetails, outside
            // TransactionControl, but are still only sent when the transaction details object is
            // present.
            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getOrderID()))
            {
                SOAPClient.addParam("PaymentMessage.TransactionDetails.OrderID", m_transactionDetails.getOrderID());
            }

            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_transactionDetails.getOrderDescription()))
            {
                SOAPClient.addParam("PaymentMessage.TransactionDetails.OrderDescription", m_transactionDetails.getOrderDescription());
            }

        }

        // Card fields are passed through as the caller set them; this method does no format or
        // range checks on the card number, CV2 or dates.
        if (m_cardDetails != null)
        {
            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_cardDetails.getCardName()))
            {
                SOAPClient.addParam("PaymentMessage.CardDetails.CardName", m_cardDetails.getCardName());
            }
            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_cardDetails.getCV2()))
            {
                SOAPClient.addParam("PaymentMessage.CardDetails.CV2", m_cardDetails.getCV2());
            }
            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_cardDetails.getCardNumber()))
            {
                SOAPClient.addParam("PaymentMessage.CardDetails.CardNumber", m_cardDetails.getCardNumber());
            }
            // Month and year are checked one at a time, so either may be sent alone. With month 12
            // and year 25 held, the ExpiryDate element gets Month="12" and Year="25" attributes.
            if (m_cardDetails.getExpiryDate() != null)
            {
                if (m_cardDetails.getExpiryDate().getMonth() != null && m_cardDetails.getExpiryDate().getMonth().getHasValue())
                {
                    SOAPClient.addParamAttribute("PaymentMessage.CardDetails.ExpiryDate", "Month", Integer.toString(m_cardDetails.getExpiryDate().getMonth().getValue()));
                }
                if (m_cardDetails.getExpiryDate().getYear() != null && m_cardDetails.getExpiryDate().getYear().getHasValue())
                {
                    SOAPClient.addParamAttribute("PaymentMessage.CardDetails.ExpiryDate", "Year", Integer.toString(m_cardDetails.getExpiryDate().getYear().getValue()));
                }
            }
            // Start date follows the same rule as the expiry date, writing Month and Year
            // attributes on the StartDate element only for values that are held.
            if (m_cardDetails.getStartDate() != null)
            {
                if (m_cardDetails.getStartDate().getMonth() != null && m_cardDetails.getStartDate().getMonth().getHasValue())
                {
                    SOAPClient.addParamAttribute("PaymentMessage.CardDetails.StartDate", "Month", Integer.toString(m_cardDetails.getStartDate().getMonth().getValue()));
                }
                if (m_cardDetails.getStartDate().getYear() != null && m_cardDetails.getStartDate().getYear().getHasValue())
                {
                    SOAPClient.addParamAttribute("PaymentMessage.CardDetails.StartDate", "Year", Integer.toString(m_cardDetails.getStartDate().getYear().getValue()));
                }
            }
            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_cardDetails.getIssueNumber()))
            {
                SOAPClient.addParam("PaymentMessage.CardDetails.IssueNumber", m_cardDetails.getIssueNumber());
            }
        }

        // Customer details are grouped into the billing address, the primary account details and
        // three loose contact fields, each sent only when set.
        if (m_customerDetails != null)
        {
            if (m_customerDetails.getBillingAddress() != null)
            {
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getAddress1()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.Address1", m_customerDetails.getBillingAddress().getAddress1());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getAddress2()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.Address2", m_customerDetails.getBillingAddress().getAddress2());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getAddress3()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.Address3", m_customerDetails.getBillingAddress().getAddress3());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getAddress4()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.Address4", m_customerDetails.getBillingAddress().getAddress4());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getCity()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.City", m_customerDetails.getBillingAddress().getCity());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getState()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.State", m_customerDetails.getBillingAddress().getState());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getBillingAddress().getPostCode()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.PostCode", m_customerDetails.getBillingAddress().getPostCode());
                }
                // The country code is a nullable integer sent as a child path with its decimal
                // text, unlike the amount and currency code, which are attributes.
                if (m_customerDetails.getBillingAddress().getCountryCode() != null && m_customerDetails.getBillingAddress().getCountryCode().getHasValue())
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.BillingAddress.CountryCode", Integer.toString(m_customerDetails.getBillingAddress().getCountryCode().getValue()));
                }
            }
            if (m_customerDetails.getPrimaryAccountDetails() != null)
            {
                // The address details null check and the post code check share one condition;
                // short-circuit evaluation stops the post code getter from running on a null
                // address.
                if (m_customerDetails.getPrimaryAccountDetails().getAddressDetails() != null && !net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPrimaryAccountDetails().getAddressDetails().getPostCode()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.PrimaryAccountDetails.AddressDetails.PostCode", m_customerDetails.getPrimaryAccountDetails().getAddressDetails().getPostCode());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPrimaryAccountDetails().getName()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.PrimaryAccountDetails.Name", m_customerDetails.getPrimaryAccountDetails().getName());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPrimaryAccountDetails().getAccountNumber()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.PrimaryAccountDetails.AccountNumber", m_customerDetails.getPrimaryAccountDetails().getAccountNumber());
                }
                if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPrimaryAccountDetails().getDateOfBirth()))
                {
                    SOAPClient.addParam("PaymentMessage.CustomerDetails.PrimaryAccountDetails.DateOfBirth", m_customerDetails.getPrimaryAccountDetails().getDateOfBirth());
                }

            }

            // Email, phone and IP address sit directly under CustomerDetails and are sent
            // regardless of whether the billing address or primary account details exist.
            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getEmailAddress()))
            {
                SOAPClient.addParam("PaymentMessage.CustomerDetails.EmailAddress", m_customerDetails.getEmailAddress());
            }

            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getPhoneNumber()))
            {
                SOAPClient.addParam("PaymentMessage.CustomerDetails.PhoneNumber", m_customerDetails.getPhoneNumber());
            }

            if (!net.norlatro.common.SharedFunctions.isStringNullOrEmpty(m_customerDetails.getCustomerIPAddress()))
            {
                SOAPClient.addParam("PaymentMessage.CustomerDetails.CustomerIPAddress", m_customerDetails.getCustomerIPAddress());
            }

        }

        // Declare the gateway output
        OutGatewayOutput gatewayOutput;

        // A new list is made for each call. It is passed to the base overload together with the
        // gateway output holder, and then read again to build the transaction output data.
        gatewayEntryPoints = new OutGatewayEntryPointList();

        // The holder is given to the base overload, called next with the PaymentMessage root name,
        // the CardDetailsTransactionResult result name and the TransactionOutputData name, and its
        // output is parsed only if submission succeeded.
        gatewayOutput = new OutGatewayOutput();

        // Process the transaction
        transactionSubmitted = processTransaction(SOAPClient, "PaymentMessage", "CardDetailsTransactionResult", "TransactionOutputData", gatewayOutput, gatewayEntryPoints);

        // Check result
        if (transactionSubmitted)
        {
            // Get GW output
            PaymentMessageGatewayOutput paymentMessageGatewayOutput = SharedFunctions.GetPaymentMessageGatewayOutput(SOAPClient.getXmlTag(), "CardDetailsTransactionResult", gatewayOutput.output);
            // The unqualified SharedFunctions used just above resolves to the class in this
            // package, not net.norlatro.common.SharedFunctions used for the string checks. The
            // generic output it parses is then rewrapped as the card-specific result type.
            cardDetailsTransactionResult.output = new CardDetailsTransactionResult(paymentMessageGatewayOutput);

            // Get transaction output
            transactionOutputData.output = SharedFunctions.getTransactionOutputData(SOAPClient.getXmlTag(), gatewayEntryPoints);
        }

        // When this is false, neither holder's output field is assigned here, so callers should
        // check the return value before reading them.
        return transactionSubmitted;
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="requestGatewayEntryPoints">A list of gateway entry points</param>

    public CardDetailsTransaction(RequestGatewayEntryPointList requestGatewayEntryPoints)
    {
        // Uses one retry attempt and passes a null timeout, leaving the handling of a missing
        // timeout to GatewayTransaction.
        super(requestGatewayEntryPoints, 1, null);
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="requestGatewayEntryPoints">A list of gateway entry points</param>
    /// <param name="retryAttempts">The number of retry attempts.</param>
    /// <param name="timeout">The timeout.</param>
    public CardDetailsTransaction(RequestGatewayEntryPointList requestGatewayEntryPoints, int retryAttempts, NullableInt timeout)
    {
        // Passes the retry count and timeout to GatewayTransaction unchanged; this class keeps no
        // copy of them.
        super(requestGatewayEntryPoints, retryAttempts, timeout);
    }

}
