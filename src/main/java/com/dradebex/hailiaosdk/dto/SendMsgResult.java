/*
 * Holds the result of one send: balance, result text, description, wait time and lastestMsgId.
 * Balance is a boxed Float, so it is null until set, and unboxing it then throws
 * NullPointerException. Unlike the receipt classes here, this class is not Serializable.
 */
package com.dradebex.hailiaosdk.dto;

public class SendMsgResult {
	
	private Float balance;			//余额
	private String sendResult;		//发送结果
	private String description;		//发送结果描述
	private int waitTime;			//等待时间
	private int lastestMsgId;

	
	public Float getBalance() {
		return balance;
	}
	public String getDescription() {
		return description;
	}
	public int getLastestMsgId() {
		return lastestMsgId;
	}
	public String getSendResult() {
		return sendResult;
	}
	public int getWaitTime() {
		return waitTime;
	}
	public void setBalance(Float balance) {
		this.balance = balance;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setLastestMsgId(int lastestMsgId) {
		this.lastestMsgId = lastestMsgId;
	}
	public void setSendResult(String sendResult) {
		this.sendResult = sendResult;
	}
	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}
}
