package net.norlatro.paymentsystem;

import net.norlatro.common.NullableBool;
import net.norlatro.common.NullableInt;

/**
 * Options that control how the gateway processes a payment, and which results it echoes back.
 * Unset options are left out of the request.
 */
public class TransactionControl
{
	private String m_authCode;
	private String m_AVSOverridePolicy;
	private String m_CV2OverridePolicy;
	private NullableInt m_duplicateDelay = new NullableInt();
	private NullableBool m_threeDSecureOverridePolicy = new NullableBool();
	private NullableBool m_echoCardType = new NullableBool();
	private NullableBool m_echoAVSCheckResult = new NullableBool();
	private NullableBool m_echoCV2CheckResult = new NullableBool();
	private NullableBool m_echoAmountReceived = new NullableBool();
	private ThreeDSecurePassthroughData m_threeDSecurePassthroughData = new ThreeDSecurePassthroughData();

	public String getAuthCode()
	{ return m_authCode;}

	public void setAuthCode(String authCode)
	{m_authCode = authCode;}

	public String getAVSOverridePolicy()
	{ return m_AVSOverridePolicy;}

	public void setAVSOverridePolicy(String AVSOverridePolicy)
	{m_AVSOverridePolicy = AVSOverridePolicy;}

	public String getCV2OverridePolicy()
	{ return m_CV2OverridePolicy;}

	public void setCV2OverridePolicy(String CV2OverridePolicy)
	{m_CV2OverridePolicy = CV2OverridePolicy;}

	/**
	 * 	Getter for the delay, in seconds, within which the same payment is refused as a duplicate
	 * @return Duplicate delay
	 */
	public NullableInt getDuplicateDelay()
	{ return m_duplicateDelay;}

	public NullableBool getThreeDSecureOverridePolicy()
	{ return m_threeDSecureOverridePolicy;}

	public NullableBool getEchoCardType()
	{ return m_echoCardType;}

	public NullableBool getEchoAVSCheckResult()
	{ return m_echoAVSCheckResult;}

	public NullableBool getEchoCV2CheckResult()
	{ return m_echoCV2CheckResult;}

	public NullableBool getEchoAmountReceived()
	{ return m_echoAmountReceived;}

	public ThreeDSecurePassthroughData getThreeDSecurePassthroughData()
	{ return m_threeDSecurePassthroughData;}
}
