package com.dradebex.hailiaosdk.dto;

import com.dradebex.hailiaosdk.constant.CardType;

import java.io.Serializable;

/**
 * What the card reports about itself ($ICXX / $BDICI): its number, the send frequency in
 * seconds and the card level.
 */
public class CardInfoDto implements Serializable
{
    private String cardNumber;
    private Integer sendFreq;
    private CardType cardType;

    public CardInfoDto()
    {
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    /**
     * Send frequency in seconds; 0 until the card has reported it.
     */
    public int getSendFreq()
    {
        return sendFreq == null ? 0 : sendFreq;
    }

    public void setSendFreq(Integer sendFreq)
    {
        this.sendFreq = sendFreq;
    }

    public CardType getCardType()
    {
        return cardType;
    }

    public void setCardType(CardType cardType)
    {
        this.cardType = cardType;
    }
}
