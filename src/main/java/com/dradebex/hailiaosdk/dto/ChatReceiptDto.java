/*
 * Bundles the reply to a chat send: the server card number, the balance and the message entity.
 * The defaults "" and 0.0f make an unfilled receipt read as empty rather than null for those two,
 * while userMessage stays null until set.
 */
package com.dradebex.hailiaosdk.dto;

import com.dradebex.hailiaosdk.entity.UserMessage;

import java.io.Serializable;

/**聊天回传数据 - 回传卡号 余额  消息实体类*/
public class ChatReceiptDto implements Serializable {
	
	private String serverCardNumber = "";
	private float balance = 0.0f;
	private UserMessage userMessage;
	
	
	public float getBalance() {
		return balance;
	}
	public String getServerCardNumber() {
		return serverCardNumber;
	}
	public UserMessage getUserMessage() {
		return userMessage;
	}
	public void setBalance(float balance) {
		this.balance = balance;
	}
	public void setServerCardNumber(String serverCardNumber) {
		this.serverCardNumber = serverCardNumber;
	}
	public void setUserMessage(UserMessage userMessage) {
		this.userMessage = userMessage;
	}
}
