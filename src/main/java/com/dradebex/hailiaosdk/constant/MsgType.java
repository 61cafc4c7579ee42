/*
 * Defines fourteen message kinds, each with a display label: four MSG_TO kinds, five numbered
 * DATA_MSG kinds and five numbered DATA_LOGIC kinds. getFromString resolves a kind from its
 * constant name.
 */
package com.dradebex.hailiaosdk.constant;

public enum MsgType {
	MSG_TOMOB("微信信息"),
	MSG_TOSYSTEM("星讯团队"),
	MSG_TOBD("北斗信息"),
	MSG_TOSMS("手机短信信息"),
	DATA_MSG_1("自定义消息类型1"),
	DATA_MSG_2("自定义消息类型2"),
	DATA_MSG_3("自定义消息类型3"),
	DATA_MSG_4("自定义消息类型4"),
	DATA_MSG_5("自定义消息类型5"),
	
  DATA_LOGIC_1("自定义逻辑类型1"),
	DATA_LOGIC_2("自定义逻辑类型2"),
    DATA_LOGIC_3("自定义逻辑类型3"),
	DATA_LOGIC_4("自定义逻辑类型4"),
	DATA_LOGIC_5("自定义逻辑类型5");
	

	/**
	 * Label returned by str(); getFromString never reads it.
	 */
	private String _str; 
	
	private MsgType(String str){ 
		this._str = str; 
	}
	
	public static MsgType getFromString(String str){  
		// Checks all fourteen names in turn. The argument must not be null, because equals is
		// called on it, and it must be the constant name such as "DATA_LOGIC_3" rather than the
		// label; otherwise the result is null.
		if (str.equals(MsgType.MSG_TOMOB.toString()))
			return MsgType.MSG_TOMOB;
		if (str.equals(MsgType.MSG_TOSYSTEM.toString()))
			return MsgType.MSG_TOSYSTEM;
		if (str.equals(MsgType.MSG_TOBD.toString()))
			return MsgType.MSG_TOBD;
		if (str.equals(MsgType.MSG_TOSMS.toString()))
			return MsgType.MSG_TOSMS;
		if (str.equals(MsgType.DATA_MSG_1.toString()))
			return MsgType.DATA_MSG_1;
		if (str.equals(MsgType.DATA_MSG_2.toString()))
			return MsgType.DATA_MSG_2;
		if (str.equals(MsgType.DATA_MSG_3.toString()))
			return MsgType.DATA_MSG_3;
		if (str.equals(MsgType.DATA_MSG_4.toString()))
			return MsgType.DATA_MSG_4;
		if (str.equals(MsgType.DATA_MSG_5.toString()))
			return MsgType.DATA_MSG_5;
		
		if (str.equals(MsgType.DATA_LOGIC_1.toString()))
			return MsgType.DATA_LOGIC_1;
		if (str.equals(MsgType.DATA_LOGIC_2.toString()))
			return MsgType.DATA_LOGIC_2;
		if (str.equals(MsgType.DATA_LOGIC_3.toString()))
			return MsgType.DATA_LOGIC_3;
		if (str.equals(MsgType.DATA_LOGIC_4.toString()))
			return MsgType.DATA_LOGIC_4;
		if (str.equals(MsgType.DATA_LOGIC_5.toString()))
			return MsgType.DATA_LOGIC_5;
		return null;
	}   
	
	public String str(){
		return this._str;
	}
}
