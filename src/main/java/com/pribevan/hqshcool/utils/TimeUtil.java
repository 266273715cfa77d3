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
		
		long minutes = time / 1000 / 60;
		long seconds = (time / 1000) % 60;
		String mn = String.valueOf(minutes);
		String ms = seconds >= 10 ? String.valueOf(seconds) : ("0" + String.valueOf(seconds)); 
		return mn + ":" + ms;
	}
	
	public static String doTime(long effectiveTime,long lostTime){
	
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
		 long daysSub = 0;
		try {
			d1 = df.parse(effectiveTime);
			 
				SimpleDateFormat ddd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
				  
		        Date d2 = df.parse(ddd.format(new Date())); //转换为标准时间
		         
				 
		         daysSub = d1.getTime()-d2.getTime();
		         long days = daysSub/(1000 * 60 * 60 * 24);  
		         
		        long hours = (daysSub-(1000 * 60 * 60 * 24)*days)/(1000* 60 * 60);  
		        long minutes = (daysSub-((1000 * 60 * 60 * 24)*days)-(1000* 60 * 60)*hours) / (1000 * 60);  
			  
		} catch (Exception e) {
			
		}
		return daysSub;
	
	}
	
}
