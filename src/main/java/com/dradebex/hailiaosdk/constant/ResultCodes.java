/*
 * Holds two shared int constants, Ok at 100 and Ok_fromChat at 1000, which have distinct values.
 */
package com.dradebex.hailiaosdk.constant;

public class ResultCodes {
    public static final int Ok = 100;
    public static final int Ok_fromChat = 1000;
}
