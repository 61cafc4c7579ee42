/*
 * A serializable holder for one record: text content, a frequency time, a description, a
 * frequency-set flag kept as a String, and one value from each of FkxxType and FkxxType21. Every
 * field starts null and is changed only through plain getters and setters.
 */
package com.dradebex.hailiaosdk.dto;

import com.dradebex.hailiaosdk.constant.FkxxType;
import com.dradebex.hailiaosdk.constant.FkxxType21;

import java.io.Serializable;

public class CardFkxxDto implements Serializable
{
    public CardFkxxDto()
    {
	}
	private String content;
	private String freqTime;
	private String descrition;

    /**
     * The two type fields are independent, so setting one neither clears nor changes the other.
     */
    private FkxxType fkxxType;
    private FkxxType21 fkxxType21;
    /**
     * Kept as a String rather than a boolean, and nothing here checks what text it holds.
     */
    private String isFreqSet;

	public String getContent()
	{

		return content;
	}

	public String getDescrition()
	{
		return descrition;
	}

    public FkxxType getFkxxType()
    {
        return fkxxType;
    }
    public FkxxType21 getFkxxType21() {
        return fkxxType21;
    }
    public String getFreqTime()
    {
        return freqTime;
    }
    public String getIsFreqSet() {
        return isFreqSet;
    }

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setDescrition(String descrition)
	{
		this.descrition = descrition;
	}
	public void setFkxxType(FkxxType fkxxType)
	{
		this.fkxxType = fkxxType;
	}
    public void setFkxxType21(FkxxType21 fkxxType21) {
        this.fkxxType21 = fkxxType21;
    }
	public void setFreqTime(String freqTime)
	{
		this.freqTime = freqTime;
	}
	public void setIsFreqSet(String isFreqSet) {
		this.isFreqSet = isFreqSet;
	}



}
