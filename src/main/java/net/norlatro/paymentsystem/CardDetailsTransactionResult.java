/*
 * Gives the generic parsed gateway output a type of its own for card details transactions. It adds
 * no fields and builds itself from the five values of an existing PaymentMessageGatewayOutput or
 * from the same values given one by one.
 */
package net.norlatro.paymentsystem;

import net.norlatro.common.NullableBool;
import net.norlatro.common.StringList;

public class CardDetailsTransactionResult extends PaymentMessageGatewayOutput
{  
    
    /// <summary>
    /// Constructor 
    /// </summary>
    public CardDetailsTransactionResult(PaymentMessageGatewayOutput paymentMessageGatewayOutput)
    {
        // Reads the five values through the getters of the given output, so the argument must not
        // be null.
        this(paymentMessageGatewayOutput.getStatusCode(), paymentMessageGatewayOutput.getMessage(), paymentMessageGatewayOutput.getAuthorisationAttempted(), paymentMessageGatewayOutput.getPreviousTransactionResult(), paymentMessageGatewayOutput.getErrorMessages());
    }

    public CardDetailsTransactionResult(int statusCode, String message, NullableBool authorisationAttempted, PreviousTransactionResult previousTransactionResult, StringList errorMessages)
    {
        // All state is stored by PaymentMessageGatewayOutput.
        super(statusCode, message, authorisationAttempted, previousTransactionResult, errorMessages);
    }

}
