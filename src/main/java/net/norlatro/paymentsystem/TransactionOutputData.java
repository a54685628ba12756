package net.norlatro.paymentsystem;

import net.norlatro.common.NullableInt;

/**
 *	Extension to BaseOutputData
 *	What the reply to a payment carries: the cross reference a follow-up transaction needs, the
 *	auth code, the results the request's Echo options asked for, and the 3-D Secure output data
 *	@see BaseOutputData
 *	@see CardDetailsTransaction
 *	@see CrossReferenceTransaction
 *
 */
public class TransactionOutputData extends BaseOutputData
{
	private String m_crossReference;
	private String m_authCode;
	private String m_addressNumericCheckResult;
	private String m_postCodeCheckResult;
	private String m_CV2CheckResult;
	private CardTypeData m_cardTypeData;
	private NullableInt m_amountReceived;
	private String m_PaREQ;
	private String m_ACSURL;

	/**
	 * 	Getter for the cross reference of the transaction, used by a CrossReferenceTransaction
	 * @return Cross reference
	 */
	public String getCrossReference()
	{return m_crossReference;}

	public String getAuthCode()
	{return m_authCode;}

	public String getAddressNumericCheckResult()
	{return m_addressNumericCheckResult;}

	public String getPostCodeCheckResult()
	{return m_postCodeCheckResult;}

	public String getCV2CheckResult()
	{return m_CV2CheckResult;}

	public CardTypeData getCardTypeData()
	{return m_cardTypeData;}

	public NullableInt getAmountReceived()
	{return m_amountReceived;}

	/**
	 * 	Getter for the 3-D Secure request to send to the card issuer's page
	 * @return PaREQ
	 */
	public String getPaREQ()
	{return m_PaREQ;}

	/**
	 * 	Getter for the URL of the card issuer's 3-D Secure page
	 * @return ACS URL
	 */
	public String getACSURL()
	{return m_ACSURL;}

	/**
	 * 	Constructor, sets the fields to the values passed in; any of them may be null
	 */
	public TransactionOutputData(String crossReference, String authCode, String addressNumericCheckResult, String postCodeCheckResult, String CV2CheckResult, CardTypeData cardTypeData, NullableInt amountReceived, String PaREQ, String ACSURL, GatewayEntryPointList gatewayEntryPoints)
	{
		super(gatewayEntryPoints);
		m_crossReference = crossReference;
		m_authCode = authCode;
		m_addressNumericCheckResult = addressNumericCheckResult;
		m_postCodeCheckResult = postCodeCheckResult;
		m_CV2CheckResult = CV2CheckResult;
		m_cardTypeData = cardTypeData;
		m_amountReceived = amountReceived;
		m_PaREQ = PaREQ;
		m_ACSURL = ACSURL;
	}
}
