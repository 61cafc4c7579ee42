/*
 * Holds the outcome of a login: whether it succeeded, a message, the card's name and number, the
 * balance, the location and SOS frequencies, and up to three SOS contacts. Unset numbers read 0
 * and unset flags read false, so a receipt built without setters looks like a failed login with
 * zero balance. Unset strings read null.
 */
package com.dradebex.hailiaosdk.dto;

import java.io.Serializable;

public class LoginReceiptDto implements Serializable {
	
	private float balance;			//余额
	private String name;			//卡名称
	private String serverCardNumber;//卡号
	private String message;			//返回信息
	private boolean success;		//是否成功
	private boolean networkLogin;	//是否被重新登录了
	/**
	 * Both frequencies are plain ints; nothing here enforces a unit or a range on them.
	 */
	private int locationFreq;		//定位频度
	private int sosFreq;			//sos定位频度
	/**
	 * Each name belongs with the phone of the same digit, as sosName2 with sosMob2, so a change to
	 * one half of a pair leaves the other half as it was unless it is set too.
	 */
	private String sosName1;		//SOS紧急联系人
	private String sosName2;		//SOS紧急联系人
	private String sosName3;		//SOS紧急联系人
	private String sosMob1;			//SOS紧急联系人电话
	private String sosMob2;			//SOS紧急联系人电话 
	private String sosMob3;			//SOS紧急联系人电话
	public float getBalance() {
		return balance;
	}
	public int getLocationFreq() {
		return locationFreq;
	}
	public String getMessage() {
		return message;
	}
	public String getName() {
		return name;
	}
	public String getServerCardNumber() {
		return serverCardNumber;
	}
	public int getSosFreq() {
		return sosFreq;
	}
	public String getSosMob1() {
		return sosMob1;
	}
	public String getSosMob2() {
		return sosMob2;
	}
	public String getSosMob3() {
		return sosMob3;
	}
	public String getSosName1() {
		return sosName1;
	}
	public String getSosName2() {
		return sosName2;
	}
	public String getSosName3() {
		return sosName3;
	}
	public boolean isNetworkLogin() {
		return networkLogin;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setBalance(float balance) {
		this.balance = balance;
	}
	public void setLocationFreq(int locationFreq) {
		this.locationFreq = locationFreq;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNetworkLogin(boolean networkLogin) {
		this.networkLogin = networkLogin;
	}
	public void setServerCardNumber(String serverCardNumber) {
		this.serverCardNumber = serverCardNumber;
	}
	public void setSosFreq(int sosFreq) {
		this.sosFreq = sosFreq;
	}
	public void setSosMob1(String sosMob1) {
		this.sosMob1 = sosMob1;
	}
	public void setSosMob2(String sosMob2) {
		this.sosMob2 = sosMob2;
	}
	public void setSosMob3(String sosMob3) {
		this.sosMob3 = sosMob3;
	}
	public void setSosName1(String sosName1) {
		this.sosName1 = sosName1;
	}
	public void setSosName2(String sosName2) {
		this.sosName2 = sosName2;
	}
	public void setSosName3(String sosName3) {
		this.sosName3 = sosName3;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
}
