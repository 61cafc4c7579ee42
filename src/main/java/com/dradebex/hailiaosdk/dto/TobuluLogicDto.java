/*
 * Pairs a message type with its content, kept as text in contentHexStr. This class only stores
 * both and neither converts nor checks the content.
 */
package com.dradebex.hailiaosdk.dto;

import com.dradebex.hailiaosdk.constant.MsgType;

import java.io.Serializable;

public class TobuluLogicDto implements Serializable {
	private String contentHexStr;
	private MsgType msgType;
	
	public String getContentHexStr() {
		return contentHexStr;
	}
	public MsgType getMsgType() {
		return msgType;
	}
	public void setContentHexStr(String contentHexStr) {
		this.contentHexStr = contentHexStr;
	}
	public void setMsgType(MsgType msgType) {
		this.msgType = msgType;
	}
}
