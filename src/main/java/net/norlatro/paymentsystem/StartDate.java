/*
 * A card's start date; it adds nothing to CreditCardDate.
 */
package net.norlatro.paymentsystem;

public class StartDate extends CreditCardDate
{
}
