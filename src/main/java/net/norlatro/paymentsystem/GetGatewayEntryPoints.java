package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;
import net.norlatro.common.soap.SOAP;

/**
 *	Extension to GatewayTransaction
 *	Used for getting the Gateway Entry Points from any working URL
 *	@see GatewayTransaction
 *
 */

public class GetGatewayEntryPoints extends GatewayTransaction
{
	/**
	 * 	Send a request to the supplied Gateway Entry Points
	 * @param getGatewayEntryPointsResult
	 * @param getGatewayEntryPointsOutputData
	 * @return True if the transaction was submitted to a gateway entry point
	 * @throws Exception
	 */
	public boolean processTransaction(OutGetGatewayEntryPointsResult getGatewayEntryPointsResult, OutGetGatewayEntryPointsOutputData getGatewayEntryPointsOutputData) throws Exception
	{
		//	Transaction Submitted
		boolean transactionSubmitted = false;

		//	Temp variables
		OutGatewayEntryPointList gatewayEntryPoints = null;
		OutGatewayOutput gatewayOutput = null;

		//	Check output not null
		if (getGatewayEntryPointsResult == null || getGatewayEntryPointsOutputData == null)
			throw new Exception("Output object is null");

		// Create the SOAP Client
		SOAP SOAPClient = new SOAP("GetGatewayEntryPoints", getSOAPNamespace());

		//	Process the message to the gateway
		gatewayEntryPoints = new OutGatewayEntryPointList();
		gatewayOutput = new OutGatewayOutput();
		// Only merchant authentication is added to this message, under
		// GetGatewayEntryPointsMessage. Entry points in the reply are read from
		// GetGatewayEntryPointsOutputData.
		transactionSubmitted = processTransaction(SOAPClient, "GetGatewayEntryPointsMessage", "GetGatewayEntryPointsResult", "GetGatewayEntryPointsOutputData", gatewayOutput, gatewayEntryPoints);

		//	Get the results from the call
		if (transactionSubmitted)
		{
			// The outputs are set only when submitted. Otherwise the caller's objects keep their
			// previous values.
			getGatewayEntryPointsResult.output = new GetGatewayEntryPointsResult(gatewayOutput.output);
			getGatewayEntryPointsOutputData.output = new GetGatewayEntryPointsOutputData(gatewayEntryPoints.output);
		}

		//	Return the transaction submitted bool
		return transactionSubmitted;
	}

	/**
	 * 	Constructor - takes the default values of 1 retry attempt and nothing set for the timeout
	 * @param requestGatewayEntryPoints
	 */
	public GetGatewayEntryPoints(RequestGatewayEntryPointList requestGatewayEntryPoints)
	{
		// Defaults to one pass over the entry points and a null timeout.
		this(requestGatewayEntryPoints, 1, null);
	}

	/**
	 * 	Constructor - takes the values contained herein for the call
	 * @param requestGatewayEntryPoints
	 * @param retryAttempts
	 * @param timeout
	 */
	public GetGatewayEntryPoints(RequestGatewayEntryPointList requestGatewayEntryPoints, int retryAttempts, NullableInt timeout)
	{
		super(requestGatewayEntryPoints, retryAttempts, timeout);
	}
}
