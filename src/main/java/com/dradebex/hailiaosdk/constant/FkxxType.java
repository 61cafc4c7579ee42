/*
 * Defines nine feedback outcomes, each with a numeric code from 0 to 8 and a display label. It has
 * lookups by constant name and by number, and both return null on null or unmatched input.
 */
package com.dradebex.hailiaosdk.constant;

public enum FkxxType {
	SUCCESS(0, "发送成功"),
	FAIL(1, "发送失败"),
	
	SIGNLOCK(2,"信号未锁定"),
	
	SENDRETAIN(3,"发射被抑制"),
	FREQ(4,"发送频度未到"),
            
	FAIL_SECURITY(5,"加解密错误"),
	
	CRC(6, "CRC错误"),
	ZDRETAIN(7, "用户机被抑制"),
	
	RETAINPASS(8,"抑制解除");
	
	
	private int _value;
	private String _str;

	private FkxxType(int value, String str) {
		this._value = value;
		this._str = str;
	}

	public static FkxxType getFromString(String str) {
		if(str == null)return null;
		// Compares with the constant name such as "SIGNLOCK", not with the label from str().
		if (str.equals(SUCCESS.toString()))return SUCCESS;
		if (str.equals(FAIL.toString()))return FAIL;
		if (str.equals(SIGNLOCK.toString()))return SIGNLOCK;
		if (str.equals(SENDRETAIN.toString()))return SENDRETAIN;
		if (str.equals(FREQ.toString()))return FREQ; 
		if (str.equals(CRC.toString()))return CRC; 
		if (str.equals(ZDRETAIN.toString()))return ZDRETAIN; 
		if (str.equals(RETAINPASS.toString()))return RETAINPASS;
		return null;
	}

	public static FkxxType getFromVal(Integer value){
		if(value == null)return null;
		// The Integer is unboxed, so this compares numbers: getFromVal(4) returns FREQ and
		// getFromVal(9) returns null.
		if (value == SUCCESS.value())return SUCCESS;
		if (value == FAIL.value())return FAIL;
		if (value == SIGNLOCK.value())return SIGNLOCK;
		if (value == SENDRETAIN.value())return SENDRETAIN;
		if (value == FREQ.value())return FREQ; 
		if (value == CRC.value())return CRC; 
		if (value == ZDRETAIN.value())return ZDRETAIN; 
		if (value == RETAINPASS.value())return RETAINPASS;  
		return null;
	}
	
	public String str() {
		return this._str;
	}
	
	public int value(){
		return this._value;
	}
}
