/*
 * Holds one terminal and card status report, filled in one of two shapes picked by the
 * constructor. The first shape keeps the device id, a readable positioning mode, battery,
 * power-state codes and Bluetooth. The second keeps the per-part health flags with IC card type
 * and the silent and restrain states. protocalType tells the shapes apart: it stays "2.1" for the
 * first and is set to "4.0" by the second, though setProtocalType can still change it. Fields a
 * constructor does not take stay at Java defaults (null, 0 or false) until a setter fills them,
 * and each getter returns the stored value with no further work.
 */
package com.dradebex.hailiaosdk.dto;

import com.dradebex.hailiaosdk.constant.PowerStatusType;

import java.io.Serializable;

public class CardZdxxDto implements Serializable {
	
	/**
	 * The field initializer runs before either constructor body, so the second constructor's
	 * assignment of "4.0" replaces this default.
	 */
	private String protocalType = "2.1";		//协议版本
	private String cardNumber;					//卡号
	private String deviceId;					//终端设备号
	private String beamStatus;					//波束状态
	/**
	 * Neither constructor sets this or beamStatus; only setMsgCache and setBeamStatus give them
	 * values, so otherwise they read 0 and null.
	 */
	private int msgCache;						//短消息缓存多少条
	
	private boolean icCardClStatusNormal;		//IC卡状态 表示接触式IC卡 true-正常 false-异常
	private boolean idNumberStatusNormal;	//机身号状态
	private boolean crcStatusNormal;		//crc状态
	private boolean serialNumberStatusNormal;	//通道序列号状态
	private int icType;						//IC卡类型
	private boolean icCardDataStatusNormal;	//IC卡数据状态
	private boolean icCardStatusNormal;	//IC卡状态
	private boolean antStatusNormal;	//天线状态
	private boolean channelStatuNormal;	//通道状态
	private boolean msiStatusNormal;		//msi状态
	private boolean silent;					//是否静默
	private boolean restrain;				//是否抑制
	private int kWh;
	private String dwMode;					//定位模式
	private CardGlzkDto cardGlzkDto;		//功率状态码
	private PowerStatusType powerStatusType;	//电池电量 剩余多少电
	private boolean isBlueToothOpen;			//蓝牙是否开启
	private boolean isRdOpen;
	
	/**
	 * Builds the protocol 2.1 shape. The mode code is turned into display text, while all health
	 * flags, icType and msgCache keep their defaults.
	 */
	public CardZdxxDto(String cardNumber, String deviceId, String dwMode, int kWh, PowerStatusType powerStatusType, boolean isBlueToothOpen, CardGlzkDto cardGlzkDto) {
		super();
		this.cardNumber = cardNumber;
		this.deviceId = deviceId;
		// 未知的模式代码不设置定位模式
		switch (dwMode) {
			case "1":
				this.dwMode = "RNSS 单频定位";
				break;
			case "2":
				this.dwMode = "RNSS双频定位";
				break;
			case "3":
				this.dwMode = "RDSS 定位";
				break;
			case "4":
				this.dwMode = "GPS定位";
				break;
			case "5":
				this.dwMode = "兼容定位";
				break;
			default:
				break;
		}
		this.kWh = kWh;
		this.powerStatusType = powerStatusType;
		this.isBlueToothOpen = isBlueToothOpen;
		this.cardGlzkDto = cardGlzkDto;
		this.isRdOpen = this.isRdOpen;
	}
	
	
	/**
	 * Builds the protocol 4.0 shape. It takes no deviceId or dwMode, so those read null. It sets
	 * each health flag from the arguments in the order given, and that order is easy to misalign
	 * because most of them are adjacent booleans.
	 */
	public CardZdxxDto(String cardNumber, boolean icCardClStatusNormal, boolean idNumberStatusNormal,
			boolean crcStatusNormal, boolean serialNumberStatusNormal, int icType, boolean icCardDataStatusNormal,
			boolean icCardStatusNormal, boolean antStatusNormal, boolean channelStatuNormal, boolean msiStatusNormal,
			boolean silent, boolean restrain, int kWh, CardGlzkDto cardGlzkDto, PowerStatusType powerStatusType, boolean isBlueToothOpen, boolean isRdOpen) {
		super();
		this.protocalType = "4.0";
		this.cardNumber = cardNumber;
		
		this.icCardClStatusNormal = icCardClStatusNormal;
		this.idNumberStatusNormal = idNumberStatusNormal;
		this.crcStatusNormal = crcStatusNormal;
		this.serialNumberStatusNormal = serialNumberStatusNormal;
		this.icType = icType;
		this.icCardDataStatusNormal = icCardDataStatusNormal;
		this.icCardStatusNormal = icCardStatusNormal;
		this.antStatusNormal = antStatusNormal;
		this.channelStatuNormal = channelStatuNormal;
		this.msiStatusNormal = msiStatusNormal;
		this.silent = silent;
		this.restrain = restrain;
		this.kWh = kWh;
		this.cardGlzkDto = cardGlzkDto;
		this.powerStatusType = powerStatusType;
		this.isBlueToothOpen = isBlueToothOpen;
		this.isRdOpen = isRdOpen;
	}


	public String getBeamStatus() {
		return beamStatus;
	}


	public CardGlzkDto getCardGlzkDto() {
		return cardGlzkDto;
	}


	public String getCardNumber() {
		return cardNumber;
	}


	public String getDeviceId() {
		return deviceId;
	}


	public String getDwMode() {
		return dwMode;
	}


	public int getIcType() {
		return icType;
	}


	public int getMsgCache() {
		return msgCache;
	}


	public PowerStatusType getPowerStatusType() {
		return powerStatusType;
	}


	public String getProtocalType() {
		return protocalType;
	}


	public int getkWh() {
		return kWh;
	}


	public boolean isAntStatusNormal() {
		return antStatusNormal;
	}


	public boolean isBlueToothOpen() {
		return isBlueToothOpen;
	}


	public boolean isChannelStatuNormal() {
		return channelStatuNormal;
	}


	public boolean isCrcStatusNormal() {
		return crcStatusNormal;
	}


	public boolean isIcCardClStatusNormal() {
		return icCardClStatusNormal;
	}


	public boolean isIcCardDataStatusNormal() {
		return icCardDataStatusNormal;
	}


	public boolean isIcCardStatusNormal() {
		return icCardStatusNormal;
	}


	public boolean isIdNumberStatusNormal() {
		return idNumberStatusNormal;
	}


	public boolean isMsiStatusNormal() {
		return msiStatusNormal;
	}


	public boolean isRdOpen() {
		return isRdOpen;
	}


	public boolean isRestrain() {
		return restrain;
	}


	public boolean isSerialNumberStatusNormal() {
		return serialNumberStatusNormal;
	}


	public boolean isSilent() {
		return silent;
	}


	public void setAntStatusNormal(boolean antStatusNormal) {
		this.antStatusNormal = antStatusNormal;
	}


	public void setBeamStatus(String beamStatus) {
		this.beamStatus = beamStatus;
	}


	public void setBlueToothOpen(boolean isBlueToothOpen) {
		this.isBlueToothOpen = isBlueToothOpen;
	}


	public void setCardGlzkDto(CardGlzkDto cardGlzkDto) {
		this.cardGlzkDto = cardGlzkDto;
	}


	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}


	public void setChannelStatuNormal(boolean channelStatuNormal) {
		this.channelStatuNormal = channelStatuNormal;
	}


	public void setCrcStatusNormal(boolean crcStatusNormal) {
		this.crcStatusNormal = crcStatusNormal;
	}


	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}


	/**
	 * Stores the text as given, without the code-to-text mapping the first constructor applies, so
	 * passing "3" leaves "3" rather than "RDSS 定位".
	 */
	public void setDwMode(String dwMode) {
		this.dwMode = dwMode;
	}


	public void setIcCardClStatusNormal(boolean icCardClStatusNormal) {
		this.icCardClStatusNormal = icCardClStatusNormal;
	}


	public void setIcCardDataStatusNormal(boolean icCardDataStatusNormal) {
		this.icCardDataStatusNormal = icCardDataStatusNormal;
	}


	public void setIcCardStatusNormal(boolean icCardStatusNormal) {
		this.icCardStatusNormal = icCardStatusNormal;
	}


	public void setIcType(int icType) {
		this.icType = icType;
	}


	public void setIdNumberStatusNormal(boolean idNumberStatusNormal) {
		this.idNumberStatusNormal = idNumberStatusNormal;
	}


	public void setMsgCache(int msgCache) {
		this.msgCache = msgCache;
	}


	public void setMsiStatusNormal(boolean msiStatusNormal) {
		this.msiStatusNormal = msiStatusNormal;
	}


	public void setPowerStatusType(PowerStatusType powerStatusType) {
		this.powerStatusType = powerStatusType;
	}


	/**
	 * Overwrites the shape tag only; no other field is cleared or filled to match the new value.
	 */
	public void setProtocalType(String protocalType) {
		this.protocalType = protocalType;
	}


	public void setRdOpen(boolean isRdOpen) {
		this.isRdOpen = isRdOpen;
	}


	public void setRestrain(boolean restrain) {
		this.restrain = restrain;
	}


	public void setSerialNumberStatusNormal(boolean serialNumberStatusNormal) {
		this.serialNumberStatusNormal = serialNumberStatusNormal;
	}


	public void setSilent(boolean silent) {
		this.silent = silent;
	}


	public void setkWh(int kWh) {
		this.kWh = kWh;
	}
}
