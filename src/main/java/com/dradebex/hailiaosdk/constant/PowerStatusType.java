/*
 * Maps power status codes to enum constants, each with an int code and a Chinese label.
 * getFromString looks up by constant name and getFromVal by int code, and both return null when
 * nothing matches.
 */
package com.dradebex.hailiaosdk.constant;

public enum PowerStatusType {
    DISCHARGE(2, "系统放电"),
    NORMAL(0, "正常"),
    CHARGING(1, "电源充电"),
    ERROR(255, "电源系统异常"),
    /**
     * ERROR2 has the same label as ERROR, so str() cannot tell them apart; only value() does (3
     * against 255).
     */
    ERROR2(3, "电源系统异常");


    private int _value;	
	private String _str;
	PowerStatusType(int value,String str) {
		_value = value;
		_str = str;

	}
	
	/**
	 * Compares with toString(), which this enum does not override, so it matches the constant name
	 * such as "CHARGING", not the label, and the match is case-sensitive.
	 */
	public static PowerStatusType getFromString(String str) {
		if (str == null)
			return null;
		else if (str.equals(DISCHARGE.toString())) {
			return DISCHARGE;
		} else if (str.equals(NORMAL.toString())) {
			return NORMAL;
		} else if (str.equals(CHARGING.toString())) {
			return CHARGING;
		} else if (str.equals(ERROR.toString())) {
			return ERROR;
		} else if (str.equals(ERROR2.toString())) {
			return ERROR2;
		}
		return null;
	}
	/**
	 * The Integer is unboxed for each == test, so the comparison is numeric; for example 3 gives
	 * ERROR2 and 4 gives null.
	 */
	public static PowerStatusType getFromVal(Integer val) {
		if (val == null)
			return null;
		else if (val == DISCHARGE.value()) {
			return DISCHARGE;
		} else if (val == NORMAL.value()) {
			return NORMAL;
		} else if (val == CHARGING.value()) {
			return CHARGING;
		} else if (val == ERROR.value()) {
			return ERROR;
		} else if (val == ERROR2.value()) {
			return ERROR2;
		}
		return null;
	}

	public String str() {
		return _str;
	}
	public int value() {
		return _value;
	}
}
