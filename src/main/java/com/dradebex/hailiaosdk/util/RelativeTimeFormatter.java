package com.dradebex.hailiaosdk.util;

import java.util.Calendar;

public class RelativeTimeFormatter {
	/**
	 * 相对时间显示(相对于现在)
	 * @param date 时间字符串
	 * @return 格式化后的时间
	 */
	public static String formatRelativeTime(String date) {
		if (date == null) {
			return "";
		}
		// 开始解析时间
		Calendar calendar = CommonUtils2.parseDateTime(date);

		Calendar nowadays = Calendar.getInstance();

		String time = "";

		// Despite the name, this is the month difference, which is nonzero across a month boundary
		// even when the dates are one day apart.
		long daysFromBirth = (nowadays.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12
				+ nowadays.get(Calendar.MONTH)
				- calendar.get(Calendar.MONTH);
		long daysFromCurrent = nowadays.get(Calendar.DATE)
				- calendar.get(Calendar.DATE);
		if (daysFromBirth != 0) {
			// 月份不同
			Calendar nextDay = (Calendar) calendar.clone();
			nextDay.add(Calendar.DATE, 1);
			String format = "MM月dd日 ";
			// Within a month change, only the previous calendar day reads as "昨天".
			if (nextDay.get(Calendar.YEAR) == nowadays.get(Calendar.YEAR)
					&& nextDay.get(Calendar.DAY_OF_YEAR) == nowadays.get(Calendar.DAY_OF_YEAR)) {
				format = "昨天 ";
			}
			time = CommonUtils2.formatDate(calendar, format);
		} else if (daysFromCurrent != 0) {
			// 日期不同
			String format = "MM月dd日 ";
			// Within the same month, only the previous day reads as "昨天". Other days, including
			// future dates, show month and day.
			if (daysFromCurrent == 1) {
				format = "昨天 ";
			}
			time = CommonUtils2.formatDate(calendar, format);
		}

		// 获取小时前缀
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		String hourPrefix = "HH:mm";
		// The time-of-day label is appended in every case. On the same day it is the whole result.
		if (hour >= 0 && hour < 4) {
			hourPrefix = "凌晨 HH:mm";
		} else if (hour >= 4 && hour < 12) {
			hourPrefix = "上午 HH:mm";
		} else if (hour >= 12 && hour <= 24) {
			hourPrefix = "下午 HH:mm";
		}
		time += CommonUtils2.formatDate(calendar, hourPrefix);
		return time;
	}
}
