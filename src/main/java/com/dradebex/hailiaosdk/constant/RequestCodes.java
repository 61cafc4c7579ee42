/*
 * Holds one shared int constant, DetailActivity, with the value 100.
 */
package com.dradebex.hailiaosdk.constant;

public class RequestCodes {

    public static final int DetailActivity = 100;
}
