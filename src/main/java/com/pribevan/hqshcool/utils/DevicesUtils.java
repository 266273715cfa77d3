/*
 * Reads display metrics and a Dolby system property, returning plain values with no shared state.
 */
package com.pribevan.hqshcool.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备工具类
 * 
 */
public class DevicesUtils {
	private DevicesUtils() {
	}

	/**
	 * 获得系统分辨率
	 * 
	 * @param context
	 * @return
	 */
	public static Map<String, Integer> getSystemResolution(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		// Needs an Activity for its WindowManager; the map holds width and height in pixels and
		// density as densityDpi.
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("width", dm.widthPixels);
		map.put("height", dm.heightPixels);
		map.put("density", dm.densityDpi);
		return map;
	}
	
	public static boolean getDolbyStatus(){
		boolean dolbyOn = false;
		try{
			  // SystemProperties is loaded by reflection; any exception, including a missing class
			  // or a null property value failing equals, yields false.
			  Class<?> getSysProp = Class.forName("android.os.SystemProperties");
			  Method method = getSysProp.getDeclaredMethod("get", String.class);
			  String dolby_state = (String)method.invoke(null, "dolby.ds.state");
			  dolbyOn = dolby_state.equals("on");
		}catch(Exception e){
			 dolbyOn = false;
		}
		return dolbyOn;
	}
}
