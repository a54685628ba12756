package net.norlatro.paymentsystem;

/**
 *	Extension to BaseOutputData
 *	Output from GetCardType is of type GetCardTypeOutputData which extends {@link BaseOutputData}
 *	GetCardTypeOutputData contains a readonly field with CardTypeData returned from the gateway
 *	@see CardTypeData
 *	@see BaseOutputData
 *
 */

public class GetCardTypeOutputData extends BaseOutputData
{
	/**
	 * 	Card type data
	 */
	private CardTypeData m_cardTypeData;

	/**
	 * 	Getter for getting the card-type data
	 * @return Card-type data
	 */
	public CardTypeData getCardTypeData()
	{return m_cardTypeData;}

	/**
	 * 	Constructor, sets card-type data and gateway retry information to the passed values
	 * @param cardTypeData
	 * @param gatewayEntryPoints
	 */
	public GetCardTypeOutputData(CardTypeData cardTypeData, GatewayEntryPointList gatewayEntryPoints)
	{
		// The list may be null when the reply listed no entry points. It is stored as given.
		super(gatewayEntryPoints);
		m_cardTypeData = cardTypeData;
	}
}
