/*
 * Converts between date strings, Date and Calendar, finds the current month's bounds and checks
 * whether a date is today, using the default locale and time zone. Every formatting method builds
 * a new SimpleDateFormat from the caller's pattern and stores it in the shared static sdf before
 * use, so the field only holds the pattern of the most recent call.
 */
package com.pribevan.hqshcool.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 日期操作工具类
 * 
 */
public class DateUtil {
	private static SimpleDateFormat sdf = null;

	private DateUtil() {
	}

	/**
	 * 将字符串形式的日期转成java.util.Date类型
	 * 
	 * @param dateStr
	 *            指定字符串形式的日期
	 * @param strFormat
	 *            字符串形式日期的格式HH表示24小时制
	 * @return Date类型表示的日期
	 * @throws ParseException
	 */
	public static Date StringToDate(String dateStr, String strFormat)
			throws ParseException {
		sdf = new SimpleDateFormat(strFormat);
		// Throws ParseException when dateStr does not match the pattern; the exception goes to the
		// caller.
		return sdf.parse(dateStr);
	}

	/**
	 * 将Date类型日期转成字符串
	 * 
	 * @param date
	 *            指定的Date类型日期
	 * @param strFormat
	 *            要转成的字符串形式的格式HH表示24小时制
	 * @return 字符串形式的日期
	 */
	public static String DateToString(Date date, String strFormat) {
		sdf = new SimpleDateFormat(strFormat);
		return sdf.format(date);
	}

	/**
	 * 将Date类型的日期转成Calendar类型的日期
	 * 
	 * @param date
	 *            指定的日期
	 * @return 表示该指定日期的Calendar
	 */
	public static Calendar DateToCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * 将Calendar转成Date类型的日期
	 * 
	 * @param calendar
	 *            表示指定的日期
	 * @return Date类型的日期
	 */
	public static Date CalendarToDate(Calendar calendar) {
		return calendar.getTime();
	}

	/**
	 * 获取当前日期按照给定的格式进行转换,返回String类型的日期
	 * 
	 * @param strFormat
	 *            传递进来的格式,HH表示24小时制
	 * @return String 表示的当前日期
	 */
	public static String getTodayString(String strFormat) {
		sdf = new SimpleDateFormat(strFormat);
		Date date = new Date();
		return sdf.format(date);
	}

	/**
	 * 获取当月第一天和最后一天，键为firstDay和lastDay
	 * 
	 * @param strFormat
	 * @return Map
	 */
	public static Map<String, String> getCurrentMonthMap(String strFormat) {

		Map<String, String> map = new HashMap<String, String>();

		sdf = new SimpleDateFormat(strFormat);
		// 定义当前月最后一天
		String lastDay;
		// 定义当前月第一天
		String firstDay;
		// 获取当前月第一天：
		Calendar cal1 = Calendar.getInstance();
		// 获取当前日期
		int day = cal1.get(Calendar.DAY_OF_MONTH);
		// 第一天
		int minDay = cal1.getActualMinimum(Calendar.DAY_OF_MONTH);
		// 最后一天
		int maxDay = cal1.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Steps back to the month's first day; on the 14th with minimum 1 this adds -13.
		cal1.add(Calendar.DAY_OF_MONTH, -(day - minDay));
		Date firstDate = cal1.getTime();
		// Each bound is printed to standard output as well as stored in the map.
		System.out.println(sdf.format(firstDate));
		firstDay = sdf.format(firstDate);
		map.put("firstDay", firstDay);

		// 获取当前月最后一天
		cal1.add(Calendar.DAY_OF_MONTH, (maxDay - 1));
		// From the first day, adding maxDay - 1 lands on the last day; for a 30-day month the 1st
		// plus 29 gives the 30th.
		Date lastDate = cal1.getTime();
		System.out.println(sdf.format(lastDate));
		lastDay = sdf.format(lastDate);
		map.put("lastDay", lastDay);

		return map;
	}
	
	/**
	 * 判断给定的日期是否为当天
	 * @param dateStr 指定的日期
	 * @param strFormat 该日期的格式 HH表示24小时制
	 * @return
	 * @throws ParseException
	 */
	public static boolean isToday(String dateStr,String strFormat) throws ParseException{
		sdf = new SimpleDateFormat(strFormat);
		Date date = sdf.parse(dateStr);
		// DateUtils.isToday checks whether the parsed instant falls on the current calendar day in
		// the default time zone.
		return DateUtils.isToday(date.getTime());
	}

	/**
	 * Runs the month-bounds and isToday helpers once and prints the results.
	 */
	public static void main(String[] args) {
		Map<String, String> map = DateUtil.getCurrentMonthMap("yyyy-MM-dd");
		
		System.out.println(map.toString());
		
		try {
			boolean today = isToday("2013-11-14", "yyyy-MM-dd");
			System.out.println(today);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
}
