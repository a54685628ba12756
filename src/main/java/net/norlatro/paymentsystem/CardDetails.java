package net.norlatro.paymentsystem;

/**
 * Card fields for a card details transaction. String fields start null, and a field that is null
 * or empty is left out of the request.
 */
public class CardDetails
{
    /// <summary>
    /// Get name of the card holder.
    /// </summary>
    public String getCardName()
    {
        return m_cardName;
    }
    /// <summary>
    /// Set name of the card holder.
    /// </summary>
    public void setCardName(String cardName)
    {
        m_cardName = cardName;
    }
    private String m_cardName;

    /// <summary>
    /// Get card number.
    /// </summary>
    public String getCardNumber()
    {
        return m_cardNumber;
    }
    /// <summary>
    /// Set card number.
    /// </summary>
    public void setCardNumber(String cardNumber)
    {
        m_cardNumber = cardNumber;
    }
    private String m_cardNumber;

    /// <summary>
    /// Get expiry date of the card.
    /// </summary>
    public ExpiryDate getExpiryDate()
    {
        return m_expiryDate;
    }
    /**
     * Created eagerly and has no setter, so callers set month and year through this getter without
     * a null check.
     */
    private ExpiryDate m_expiryDate = new ExpiryDate();

    /// <summary>
    /// Get start date of the card.
    /// </summary>
    public StartDate getStartDate()
    {
        return m_startDate;
    }
    /**
     * Like the expiry date, it is created eagerly and can only be reached through the getter.
     */
    private StartDate m_startDate = new StartDate();

    /// <summary>
    /// Get issue number of the card.
    /// </summary>
    public String getIssueNumber()
    {
        return m_issueNumber;
    }
    /// <summary>
    /// Set issue number of the card.
    /// </summary>
    public void setIssueNumber(String issueNumber)
    {
        m_issueNumber = issueNumber;
    }
    private String m_issueNumber;

    /// <summary>
    /// Get Card Verification Value (CV2).
    /// </summary>
    public String getCV2()
    {
        return m_CV2;
    }
    /// <summary>
    /// Set Card Verification Value (CV2).
    /// </summary>
    public void setCV2(String CV2)
    {
        m_CV2 = CV2;
    }
    private String m_CV2;
}
