/*
 * Defines two directions, outgoing and incoming, each with a label; getFromString resolves one
 * from its constant name.
 */
package com.dradebex.hailiaosdk.constant;

public enum IOType {
	OUT("发出"),
	IN("收到");
	 
	private String _str;
	
	private IOType(String str){
		this._str = str; 
	}
	
	public static IOType getFromString(String str){
		// A null argument throws, because equals is called on it; unmatched text returns null.
		if (str.equals(IOType.OUT.toString()))return IOType.OUT;
		if (str.equals(IOType.IN.toString()))return IOType.IN;
		return null;
	}   
	
	public String str(){
		return this._str;
	}
}
