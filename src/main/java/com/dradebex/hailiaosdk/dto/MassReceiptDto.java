/*
 * Holds the reply to a group send: a result flag, the balance, the group id and the message
 * entity. Balance is a String here, unlike the float in ChatReceiptDto, so callers must parse it
 * before any arithmetic. result reads false until set.
 */
package com.dradebex.hailiaosdk.dto;

import com.dradebex.hailiaosdk.entity.UserMessage;

import java.io.Serializable;

public class MassReceiptDto implements Serializable {
	
	private boolean result;					//状态
	private String balance;					//余额
	private String teamId;					//群组ID
	private UserMessage userMessage;		//消息实体类

	public String getBalance() {
		return balance;
	}
	public String getTeamId() {
		return teamId;
	}
	public UserMessage getUserMessage() {
		return userMessage;
	}
	public boolean isResult() {
		return result;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	public void setUserMessage(UserMessage userMessage) {
		this.userMessage = userMessage;
	}
}
