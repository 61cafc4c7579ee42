/*
 * Date helpers built on Calendar and SimpleDateFormat with the default time zone and locale,
 * mostly formatting the current time or cutting up strings in the yyyy-MM-dd HH:mm:ss layout the
 * other methods parse. stringToLong feeds isYesterday, and getCurrentDate and getYesterday feed
 * getDayByDay and getMealTime. Each call builds its own SimpleDateFormat, so no formatter state is
 * shared between calls.
 */
package com.rendavio.nmbd.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * Month is zero-based like Calendar.MONTH, hence the switch on month+1, and any month outside
	 * 0..11 leaves -1. February follows the Gregorian leap rule: 2000 gives 29, 1900 gives 28 and
	 * 1996 gives 29.
	 */
	public static int getMonthDays(int year, int month) {
		int res = -1;
		switch (month+1) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			res = 31;
			break;
		case 2:
			if (((year % 4) == 0 && (year % 100) != 0) || (year % 400) == 0) {
				res = 29;
			} else {
				res = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			res = 30;
			break;
		}
		return res;
	}

	@SuppressLint("WrongConstant")
	public static int getFirstDayWeek(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.set(year, month, 1);
		Log.d("DateView", "DateView:First:"+c.getFirstDayOfWeek());
		return c.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 获取当前时间 返回yyyy-mm-dd hh:mm:ss 格式
	 * 
	 * @return 当前时间
	 */
	public static String getCurrentTime() {
		return formatLongTime(System.currentTimeMillis());
	}

	/**
	 * 将毫秒数转换为 yyyy-mm-dd hh:mm:ss 格式的时间
	 * 
	 * @param time
	 *            毫秒
	 * @return
	 */
	public static String formatLongTime(long time) {
		return formatLongTime("yyyy-MM-dd HH:mm:ss", time);
	}

	/**
	 * 将毫秒数转换为制定格式
	 * 
	 * @param format
	 * @param time
	 * @return
	 */
	public static String formatLongTime(String format, long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(time);
	}

	/**
	 * 将String格式化为Long类型时间
	 * 
	 * @param time
	 * @return
	 */
	public static long stringToLong(String time) {
		// Returns epoch milliseconds for a yyyy-MM-dd HH:mm:ss string, 0 if parsing yields no
		// date, and -1 when parsing throws.
		try {
			Date date = stringToDate(time, "yyyy-MM-dd HH:mm:ss");
			if (date == null) {
				return 0;
			} else {
				return dateToLong(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 字符串转时间
	 * 
	 * @param time
	 *            时间字符串
	 * @param format
	 *            时间格式
	 * @return Date
	 */
	public static Date stringToDate(String time, String format)
			throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date date;
		date = formatter.parse(time);
		return date;
	}

	/**
	 * 将时间格式化成毫秒
	 * 
	 * @param date
	 * @return
	 */
	public static long dateToLong(Date date) {
		return date.getTime();
	}

	/**
	 * 获取当前日期： yyyy-MM-dd
	 * @return
	 */
	public static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(System.currentTimeMillis());
	}

	
	/**
	 * 获取当前时间： yyyyMMddHHmmss
	 * @return
	 */
	public static String getCurrentDateByTitle() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(System.currentTimeMillis());
	}
	/**
	 * 判断从给定时间到当前时间是否已经过了指定的秒数
	 * @param  id  秒数
	 * @return 是否已经超过
	 */
	public static boolean isYesterday(String targetDate , long id){
		// TextUtils.isEmpty covers null too, so missing input counts as not yet elapsed.
		if(TextUtils.isEmpty(targetDate)){
			return false;
		}
		long time = DateUtils.stringToLong(targetDate);
		// Seconds are scaled to milliseconds, so id 86400 gives true once a full day has passed
		// since targetDate. If targetDate fails to parse, stringToLong returns -1, the difference
		// is about the current epoch time, and the result is true for any ordinary id.
		long overTime = id*1000;
		return  (System.currentTimeMillis() - time) >= overTime;
	}
	/**
	 * 获取当前时间： yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getCurrentDateSecondSecond() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(System.currentTimeMillis());
	}
	
	/**
	 * 获取当前时间： yyyy-MM-dd HH:mm
	 * @return
	 */
	public static String getCurrentDateMinute() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(System.currentTimeMillis());
	}

	/**
	 * 获取当前时间距离一个传递过来的时间的差值
	 * 
	 * @return
	 */
	public static String getDistanceTime(String time) {

		// Only the largest unit below a day is reported. A difference of 125000 ms gives day 0,
		// hour 0, minMin 2 and sec 125-120=5, so the result is 2分钟前. A zero or future time falls
		// through to null, and a parse failure returns 后.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		try {
			long timeInMillis = calendar.getTimeInMillis();
			Date date = sdf.parse(time);
			long dateInMillis = date.getTime();
			//获取当前时间与带传入的时间的毫秒数差值
			long diffTimeMillis =timeInMillis-dateInMillis;
			// 天
			long day = diffTimeMillis / (1000 * 60 * 60 * 24);
			// 不足一天的小时数
			long hour = diffTimeMillis / (1000 * 60 * 60) - day * 24;
			long daym = day * 24 * 60;
			long hourm = hour * 60;
			// 不足一小时的分钟数
			long minMin = diffTimeMillis / (1000 * 60) - daym - hourm;
			// 不足一分钟的秒数
			long sec = diffTimeMillis / 1000;
			sec = sec - (daym * 60) - (hourm * 60) - (60 * minMin);
			if(hour > 0){
				// 开始拼装时间
				return hour + "小时前";
			}else if(minMin > 0 && hour <= 0){
				return minMin + "分钟前";
			}else if(sec > 0 && minMin <= 0){
				return sec+"秒前";
			} else{
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("TAG",e.getMessage());
			return "后";
		}
		
	}

	/**
	 * 获取一周的第一天
	 * @return
	 */
	public static String getWeekMonday() {
		Calendar cal = Calendar.getInstance();
		// DAY_OF_WEEK is 1 for Sunday, so Monday..Saturday map to 1..6 and Sunday to 7, which
		// makes the week start on Monday. Wednesday (4) gives 3, and the date moves back 2 days.
		int monday = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (monday == 0) {
			monday = 7;
		}
		cal.add(Calendar.DATE, -monday + 1);// 星期一
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(cal.getTime());
	}

	/**
	 * 获得昨天的日期
	 * @return
	 */
	public static String getYesterday(){
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -1);//日期减一
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(cal.getTime());
	}


	/**
	 * 获得上周星期一的日期
	 *
	 * @return
	 */
	public static String getLastWeekMonday() {
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		// Monday is set as the first day before moving back a week, so setting DAY_OF_WEEK to
		// MONDAY resolves inside a Monday-to-Sunday week and Sunday counts as the end of its week.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.add(Calendar.WEEK_OF_MONTH, -1);
		cal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(cal.getTime());
	}

	/*获取星期*/
	public static String getWeek(Date date) {
		if (date != null) {
			// Indexed by DAY_OF_WEEK - 1, so Sunday (1) maps to slot 0. A null date gives an empty
			// string.
			final String dayNames[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (dayOfWeek < 0) {
				dayOfWeek = 0;
			}

			return dayNames[dayOfWeek];
		}
		return "";
	}

	/**
	 * 截取时间获取当天
	 *
	 * @param longTime
	 * @return
	 */
	public static String getDayByDay(String longTime) {
		// Compares only the first 10 characters, the yyyy-MM-dd part, with today and yesterday.
		// Any other day, or input shorter than 10 characters, gives an empty string. longTime must
		// not be null.
		String showTime = "";
		if (longTime.length() >= 10) {
			String time = longTime.substring(0, 10);
			String currentDate = getCurrentDate();
			String yesterday = getYesterday();
			if (currentDate.equals(time)) {
				showTime = "今天";
			}else if (yesterday.equals(time)){
				showTime = "昨天";
			}
		}
		return showTime;
	}


	/**
	 * 截取时间获取吃饭时间
	 *
	 * @param longTime
	 * @return
	 */
	public static String getMealTime(String longTime) {
		String time = "";
		String currentDate = getCurrentDate();

		// Leading zeros of month and day are dropped, so month 03 and day 07 at 08:15 give 3-7
		// 08:15, and when the date part is today only 08:15 is returned. Input of 10 characters or
		// fewer gives an empty string.
		if (longTime.length() > 10) {
			String month = "";
			String day = "";
			if (longTime.substring(5, 6).equals("0")) {
				month = longTime.substring(6, 7);
			} else {
				month = longTime.substring(5, 7);
			}

			if (longTime.substring(8, 9).equals("0")) {
				day = longTime.substring(9, 10);
			} else {
				day = longTime.substring(8, 10);
			}

			String hour_minute = longTime.substring(11, 16);
			String longDate = longTime.substring(0, 10);

			time = month + "-" + day + " " + hour_minute;

			if (longDate.equals(currentDate)) {
				time = hour_minute;
			}

		}

		return time;
	}

	/**
	 * 截取时间获取当时时间
	 *
	 * @param longTime
	 * @return
	 */
	public static String getTime(String longTime) {
		String time = "";
		// The result is characters 11 to 16, the HH:mm part; input of 10 characters or fewer gives
		// an empty string.
		if (longTime.length() > 10) {
			String month = "";
			String day = "";
			if (longTime.substring(5, 6).equals("0")) {
				month = longTime.substring(6, 7);
			} else {
				month = longTime.substring(5, 7);
			}

			if (longTime.substring(8, 9).equals("0")) {
				day = longTime.substring(9, 10);
			} else {
				day = longTime.substring(8, 10);
			}

			String hour_minute = longTime.substring(11, 16);

			time = hour_minute;

		}

		return time;
	}

	/**
	 * 截取时间获取年月日 时分
	 *
	 * @param longTime
	 * @return
	 */
	public static String getLongDate(String longTime) {
		String time = "";
		if(longTime == null){
			return "";
		}
		// Keeps the yyyy-MM-dd HH:mm prefix, and shorter input gives an empty string.
		if (longTime.length() >= 16) {
			time = longTime.substring(0, 16);
		}

		return time;
	}

	/**
	 * 获取 从给定时间算起72个小时之后的时间
	 *
	 * @param startTime
	 * @return 格式：yyyy-MM-dd HH:mm
	 */
	public static String getNext72HoursTime(Date startTime) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startTime);
		// Calendar is lenient by default, so adding 72 to the 12-hour HOUR field rolls over into
		// the day fields and moves the time three days ahead.
		calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 72);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(calendar.getTime());

	}
	/**
	 * 获取公告推送的时间
	 * @param sendTime
	 * @return
	 */
	public static String getAnnouncementShowTime(String sendTime) {
		StringBuffer buffer = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = dateFormat2.parse(sendTime);
			Calendar data = Calendar.getInstance();
			data.setTime(date);

			String y = dateFormat1.format(date);
			String t = dateFormat1.format(calendar.getTime());
			// Same-day times show only the half-day marker and the time. Other days in the same
			// calendar year get an MM-dd prefix, and other years the full yyyy-MM-dd.
			if (!y.equals(t)) {
				int year = calendar.get(Calendar.YEAR) - data.get(Calendar.YEAR);
				if (year == 0) {
					buffer.append(new SimpleDateFormat("MM-dd").format(date) + " ");
				} else {
					buffer.append(dateFormat1.format(date) + " ");
				}
			}

			// AM_PM is 0 before noon and 1 after, and with the 12-hour hh pattern 14:05 renders as
			// 下午02:05.
			if (data.get(Calendar.AM_PM) == Calendar.AM)
				buffer.append("上午");
			else if (data.get(Calendar.AM_PM) == Calendar.PM)
				buffer.append("下午");

			buffer.append(new SimpleDateFormat("hh:mm").format(date));

		} catch (ParseException e) {
			e.printStackTrace();
		}


		return buffer.toString();
	}

	/**
	 * Returns 1, -1 or 0 as dt1 is later than, earlier than or equal to dt2 in yyyy-MM-dd HH:mm:ss
	 * form. If either string fails to parse, the result is also 0.
	 */
	public static int compare_date(String dt1, String dt2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date1 = df.parse(dt1);
			Date date2 = df.parse(dt2);
			if (date1.getTime() > date2.getTime()) {
				return 1;
			} else if (date1.getTime() < date2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}
}
