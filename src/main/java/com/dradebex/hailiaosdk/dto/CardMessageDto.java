/*
 * A serializable record of one message between two cards: id, sender and receiver card numbers,
 * text content, a msgId and a creation time, read and written through plain accessors.
 */
package com.dradebex.hailiaosdk.dto;

import java.io.Serializable;
import java.util.Calendar;

public class CardMessageDto implements Serializable
{
	private static final long serialVersionUID = 1L;
	private long id;
	private String fromCardNumber;
	private String toCardNumber;
	private String content;
	/**
	 * Set to the current time when the object is built. The getter returns this same mutable
	 * Calendar, not a copy.
	 */
	private Calendar createdTime = Calendar.getInstance();
        /**
         * msgId is a boxed Integer and may stay null, while id is a primitive long that defaults
         * to 0.
         */
        private Integer msgId;
	public String getContent()
	{
		return content;
	}
	public Calendar getCreatedTime()
	{
		return createdTime;
	}
	public String getFromCardNumber()
	{
		return fromCardNumber;
	}
	public long getId()
	{
		return id;
	}

	public Integer getMsgId()
        {
            return msgId;
        }

	public String getToCardNumber()
	{
		return toCardNumber;
	}
	public void setContent(String content)
	{
		this.content = content;
	}
	public void setCreatedTime(Calendar createdTime)
	{
		this.createdTime = createdTime;
	}
	public void setFromCardNumber(String fromCardNumber)
	{
		this.fromCardNumber = fromCardNumber;
	}
	public void setId(long id)
	{
		this.id = id;
	}

	public void setMsgId(Integer msgId)
	{
	    this.msgId = msgId;
	}


	public void setToCardNumber(String toCardNumber)
	{
		this.toCardNumber = toCardNumber;
	}
}
