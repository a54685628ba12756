package net.norlatro.paymentsystem;

/**
 * 	Class which holds the overriden card details for a transaction.
 *
 */
public class OverrideCardDetails extends CardDetails
{	//	Nothing extra
}
