/*
 * Holds shared settings as public static fields: map keys for message, error and code, a scale
 * threshold, display texts, preference and file names, and numeric limits and counters. None is
 * final, so any code can reassign them at runtime.
 */
package com.dradebex.hailiaosdk;

public class Constants {

	public static String msgKey = "msg";
	public static String errorKey = "error";
	public static String codeKey = "code";

	public static float scaleThreshold = 0.7F;

	public static String defaultText = "";
	public static String pendingText = "";
	public static String apologyMessage = "抱歉,程序出现未知错误,即将退出";

	public static String framePreferencesName = "frame_preferences";
	public static String frameFileName = "frame_file";

	public static int maxPageCount = 10;

	public static int invalidIndex = -1;

	public static int timeoutMillis = 1000;

	/**
	 * 50 × 1024 × 1024 = 52,428,800, well within int range.
	 */
	public static int maxCacheSize = 50 * 1024 * 1024;

	public static int maxRetryCount = 5;
	public static int retryIndex = 0;

	public static int counter = 0;

	public static boolean enabled = true;
}
