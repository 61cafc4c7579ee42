/*
 * Every method has an empty body, so calls produce no output.
 */
package com.dradebex.hailiaosdk.util;

/**
 * 日志输出（当前不输出任何内容）
 */
public class Logger {

	public static void log(String logInfo)
	{
	}

	public static void logTagged(String logInfo, String tag)
	{
	}

	public static void logWarning(String logInfo, String tag)
	{
	}

	public static void logError(String logInfo, String tag)
	{
	}
}
