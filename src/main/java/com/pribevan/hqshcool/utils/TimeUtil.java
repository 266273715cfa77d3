/*
 * Formats millisecond durations as minutes:seconds and measures the time left until a date string.
 */
package com.pribevan.hqshcool.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	
	/**
	 * 把毫秒转为xx:xx
	 * @param time 毫秒
	 * @return
	 */
	public static String getTimeFromInt(long time)
	{
		if(time <= 0)
			return"0:00";
		
		// Minutes are not capped at 60: 125000 ms gives 2:05 and 3700000 ms gives 61:40.
		long minutes = time / 1000 / 60;
		long seconds = (time / 1000) % 60;
		String mn = String.valueOf(minutes);
		String ms = seconds >= 10 ? String.valueOf(seconds) : ("0" + String.valueOf(seconds)); 
		return mn + ":" + ms;
	}
	
	public static String doTime(long effectiveTime,long lostTime){
	
		// A non-positive difference yields the expired text instead of 0:00.
		long time = effectiveTime - lostTime;
		if(time<=0){
			
		     return "已过时";
		}else{
			return getTimeFromInt(time);
		}
	}
	
	public static long gettime(String effectiveTime){
	
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
		Date d1;
		 long remaining = 0;
		try {
			d1 = df.parse(effectiveTime);
			// Formatting and reparsing now drops its milliseconds, matching effectiveTime's whole
			// seconds; a parse failure leaves remaining at 0.
			Date d2 = df.parse(df.format(new Date())); //转换为标准时间
			remaining = d1.getTime()-d2.getTime();
		} catch (Exception e) {
			
		}
		return remaining;
	
	}
	
}
