package net.norlatro.paymentsystem;

/**
 *	Alias to the ThreeDSecureAuthenticationResult class
 *	For use with the out parameter with the ThreeDSecureAuthentication method call
 *	You won't need to use this in your code
 *	@see ThreeDSecureAuthenticationResult
 *
 */

public class OutThreeDSecureAuthenticationResult
{
	/**
	 *	The output variable
	 */
	public ThreeDSecureAuthenticationResult output;
}
