package net.norlatro.paymentsystem;

import net.norlatro.common.NullableBool;

/// <summary>
/// CardTypeData result object for Selecting Card Type.
/// </summary>
public class CardTypeData 
{
    /// <summary>
    /// Get the card type
    /// </summary>
    public String getCardType()
    {
        return m_cardType;
    }
    private String m_cardType;

    /// <summary>
    /// Get the Issuer for the card type
    /// </summary>
    public Issuer getIssuer()
    {
        return m_issuer;
    }
    private Issuer m_issuer;

    /// <summary>
    /// Check if LuhnCheck is required
    /// </summary>
    public NullableBool getLuhnCheckRequired()
    {
        return m_luhnCheckRequired;
    }
    /**
     * Nullable flag, so "not stated" is kept apart from false.
     */
    private NullableBool m_luhnCheckRequired;

    /// <summary>
    /// Get the Issue number status for the card
    /// </summary>
    public String getIssueNumberStatus()
    {
        return m_issueNumberStatus;
    }
    private String m_issueNumberStatus;

    /// <summary>
    /// Get the Start date status for the Card
    /// </summary>
    public String getStartDateStatus() { return m_startDateStatus; }
    private String m_startDateStatus;

    /// <summary>
    /// Construct CardTypeData
    /// </summary>
    public CardTypeData
    (
        String cardType, Issuer issuer, NullableBool luhnCheckRequired, String issueNumberStatus, String startDateStatus 
        
    )
    {
        // There are no setters, so these fields do not change after construction. The issuer and
        // flag objects are the caller's own references, not copies.
        m_cardType = cardType;
        m_issuer = issuer;
        m_luhnCheckRequired = luhnCheckRequired;
        m_issueNumberStatus = issueNumberStatus;
        m_startDateStatus = startDateStatus;
    }
}
