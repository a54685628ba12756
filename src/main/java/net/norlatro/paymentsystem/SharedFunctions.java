package net.norlatro.paymentsystem;

import net.norlatro.common.NullableBool;
import net.norlatro.common.NullableInt;
import net.norlatro.common.OutBoolean;
import net.norlatro.common.OutInt;
import net.norlatro.common.OutString;
import net.norlatro.common.XmlTag;

/**
 * Reads the output objects of the payment system out of a gateway reply. Paths are dotted names
 * under the reply's response tag, e.g. "TransactionOutputData.AuthCode".
 */
public class SharedFunctions
{
	private static String getString(XmlTag xmlTag, String path) throws Exception
	{
		OutString value = new OutString();
		return xmlTag.getValue(path, value) ? value.output : null;
	}

	private static NullableInt getNullableInt(XmlTag xmlTag, String path) throws Exception
	{
		NullableInt returnValue = new NullableInt();
		OutInt value = new OutInt();
		if (xmlTag.getValue(path, value))
			returnValue.setValue(value.output);
		return returnValue;
	}

	private static NullableBool getNullableBool(XmlTag xmlTag, String path) throws Exception
	{
		NullableBool returnValue = new NullableBool();
		OutBoolean value = new OutBoolean();
		if (xmlTag.getValue(path, value))
			returnValue.setValue(value.output);
		return returnValue;
	}

	/**
	 * 	Reads the card type data under path
	 * @param xmlTag The reply's response tag
	 * @param path e.g. "GetCardTypeOutputData.CardTypeData"
	 * @return The card type data, or null if the reply has no tag at path
	 * @throws Exception
	 */
	public static CardTypeData getCardTypeData(XmlTag xmlTag, String path) throws Exception
	{
		if (xmlTag.getChildTags().get(path) == null)
			return null;

		Issuer issuer = new Issuer(getString(xmlTag, path + ".Issuer"), getNullableInt(xmlTag, path + ".Issuer.ISOCode"));

		return new CardTypeData(getString(xmlTag, path + ".CardType"), issuer, getNullableBool(xmlTag, path + ".LuhnCheckRequired"), getString(xmlTag, path + ".IssueNumberStatus"), getString(xmlTag, path + ".StartDateStatus"));
	}

	/**
	 * 	Adds the payment fields of the result at resultPath to a gateway output
	 * @param xmlTag The reply's response tag
	 * @param resultPath e.g. "CardDetailsTransactionResult"
	 * @param gatewayOutput Status code, message and error messages already read
	 * @return The payment message output; AuthorisationAttempted is unset and PreviousTransactionResult null where the reply has none
	 * @throws Exception
	 */
	public static PaymentMessageGatewayOutput GetPaymentMessageGatewayOutput(XmlTag xmlTag, String resultPath, GatewayOutput gatewayOutput) throws Exception
	{
		PreviousTransactionResult previousTransactionResult = null;

		if (xmlTag.getChildTags().get(resultPath + ".PreviousTransactionResult") != null)
			previousTransactionResult = new PreviousTransactionResult(getNullableInt(xmlTag, resultPath + ".PreviousTransactionResult.StatusCode"), getString(xmlTag, resultPath + ".PreviousTransactionResult.Message"));

		return new PaymentMessageGatewayOutput(gatewayOutput, getNullableBool(xmlTag, resultPath + ".AuthorisationAttempted"), previousTransactionResult);
	}

	/**
	 * 	Reads the transaction output data of a payment's reply
	 * @param xmlTag The reply's response tag
	 * @param gatewayEntryPoints The entry points read from the reply
	 * @return The transaction output data, or null if the reply has none
	 * @throws Exception
	 */
	public static TransactionOutputData getTransactionOutputData(XmlTag xmlTag, OutGatewayEntryPointList gatewayEntryPoints) throws Exception
	{
		String path = "TransactionOutputData";

		if (xmlTag.getChildTags().get(path) == null)
			return null;

		return new TransactionOutputData(getString(xmlTag, path + ".CrossReference"),
		getString(xmlTag, path + ".AuthCode"),
		getString(xmlTag, path + ".AddressNumericCheckResult"),
		getString(xmlTag, path + ".PostCodeCheckResult"),
		getString(xmlTag, path + ".CV2CheckResult"),
		getCardTypeData(xmlTag, path + ".CardTypeData"),
		getNullableInt(xmlTag, path + ".AmountReceived"),
		getString(xmlTag, path + ".ThreeDSecureOutputData.PaREQ"),
		getString(xmlTag, path + ".ThreeDSecureOutputData.ACSURL"),
		gatewayEntryPoints.output);
	}
}
