/*
 * Static helpers for rounding, time differences between Calendars, degree-minute-second text,
 * stack trace text, date formatting and parsing, a phone number pattern check, and building a
 * binary location report. toDegreesMinutesSeconds builds on round and fractionalPart.
 * buildLocationPacket uses ByteCodec to turn the scaled numbers into hex text and then into bytes.
 */
package com.dradebex.hailiaosdk.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 * 
 */
public class CommonUtils2 {

	/**
	 * 四舍五入保留小数
	 * 
	 * @param value
	 * @param newScale
	 * @return
	 */
	public static double round(double value, int newScale) {
		// Adding 0.5 and taking the floor rounds halves upward for both positive and negative
		// input.
		value = Math.floor(value * Math.pow(10, newScale) + 0.5)
				/ Math.pow(10, newScale);
		return value;
	}

	/**
	 * 计算两个Calendar的时间差 （毫秒）
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static long millisBetween(Calendar start, Calendar end) {
		// Returns -1 when either argument is null; otherwise a negative value means end is before
		// start.
		long s = -1;
		if (start != null && end != null) {
			s = start.getTimeInMillis();
			s = end.getTimeInMillis() - s;
		}
		return s;
	}

	/**
	 * 计算两个Calendar的时间差 （秒）
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static int secondsBetween(Calendar start, Calendar end) {
		if (start != null && end != null) {
			long s = start.getTimeInMillis();
			s = end.getTimeInMillis() - s;
			// Integer division truncates toward zero, so 1999 ms gives 1 and -1500 ms gives -1.
			return (int) (s / 1000);
		}
		return -1;
	}

	public static String toDegreesMinutesSeconds(double input_degrees) {
		String ret;
		// Works on the absolute value and adds the sign only to the text: -12.5 gives degrees 12,
		// minutes 30 and seconds 0.0, shown as -12°30′0.0″.
		int degrees = (int) Math.floor(Math.abs(input_degrees));
		double minutes = 60 * fractionalPart(Math.abs(input_degrees));

		int _minutes = (int) Math.floor(minutes);
		double seconds = 60 * fractionalPart(minutes);
		seconds = round(seconds, 2);

		if (input_degrees < 0)
			ret = "-" + degrees + "°" + _minutes + "′" + seconds + "″";
		else
			ret = degrees + "°" + _minutes + "′" + seconds + "″";

		return ret;
	}

	private static double fractionalPart(double input_degrees) {
		BigDecimal n = new BigDecimal(Double.toString(input_degrees));
		// The int cast truncates toward zero, which is the whole part for the non-negative inputs
		// used here; the result passes through float before widening back to double.
		String ns = Integer.toString((int) input_degrees);
		BigDecimal i = new BigDecimal(ns);
		BigDecimal out = n.subtract(i);
		return out.floatValue();
	}

	/**
	 * 获取异常堆栈信息
	 * 
	 * @param t
	 * @return
	 */
	public static String getStackTraceText(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		StringBuffer error = sw.getBuffer();
		return error.toString();
	}

	/**
	 * 格式化时间
	 * 
	 * @return
	 */
	public static String formatDate(Calendar calendar, String format) {
		// A null calendar means now, and a null format uses the same pattern that parseDateTime
		// reads.
		calendar = (calendar == null) ? Calendar.getInstance() : calendar;
		format = (format == null) ? "yyyy-MM-dd HH:mm:ss" : format;
		return new SimpleDateFormat(format).format(calendar.getTime());
	}

	public static Calendar parseDateTime(String time) {
		// Returns null for null or empty text and for text that fails to parse.
		if (time == null || time.equals(""))
			return null;
		Calendar c = new GregorianCalendar();
		Date dateTime = null;
		DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			dateTime = fmt.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		c.setTime(dateTime);
		return c;
	}

	/**
	 * 简单校验手机号
	 **/
	public static boolean isValidPhone(String phoneNumber) {
		// Requires eleven characters: a 1, then one character from the bracket class, then nine
		// digits.
		Pattern pattern = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
		Matcher matcher = pattern.matcher(phoneNumber);

		return matcher.matches();
	}

	/**
	 * 生成上报数据包
	 **/
	public static byte[] buildLocationPacket(Double lat, Double lon,
			Double alt, Float speed, Float dire) {
		// Coordinates are scaled by 10^7, so 116.5 degrees becomes 1165000000. Speed is scaled by
		// 100, and altitude is rounded to whole units.
		Long longitude = Math.round(lon * 10000000); // 经度 4 int型
		Long latitude = Math.round(lat * 10000000); // 纬度 4 int型
		Long altitude = Math.round(alt); // 海拔 2 int型
		Long speed2 = (long) Math.round(speed * 100); // 速度 2 int型

		// For example, a longitude of -10.0 gives -100000000 + 1800000000 = 1700000000.
		if (longitude < 0) {
			Long i = 1800000000L;
			longitude += i;
		}
		// The offset is 3600000000 - 4294967296 = -694967296, so a latitude of -10.0 gives
		// -794967296.
		if (latitude < 0) {
			Long i = 3600000000L - 4294967296L;
			latitude += i;
		}
		// An altitude of -5 becomes 61440 + 5 = 61445.
		if (altitude < 0) {
			Long i = 15 * 256 * 16L;
			altitude = i - altitude;
		}

		// 顺序：纬度、经度、海拔、速度，末尾固定为FFFF
		String result = ByteCodec.toPaddedHex(latitude.toString(), 4)
				+ ByteCodec.toPaddedHex(longitude.toString(), 4)
				+ ByteCodec.toPaddedHex(altitude.toString(), 2)
				+ ByteCodec.toPaddedHex(speed2.toString(), 2) + "FFFF";

		return ByteCodec.hexToBytes(result);
	}
}
