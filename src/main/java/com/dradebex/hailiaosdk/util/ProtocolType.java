/*
 * Names four protocol variants as plain enum constants with no fields or behavior.
 */
package com.dradebex.hailiaosdk.util;

/**
 * 协议类型
 * 
 */
public enum ProtocolType {

	DRADEBEX_PROTOCAL_H1, DRADEBEX_PROTOCAL_H2, DRADEBEX_PROTOCAL_H3, L600

}
