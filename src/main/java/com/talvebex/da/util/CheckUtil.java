/*
 * Reports whether a named class can be loaded at run time, using Class.forName; any exception
 * while loading it, such as ClassNotFoundException, makes the result false.
 */
package com.talvebex.da.util;

public class CheckUtil {
	
	public static boolean checkGdt() {
		try {
	        @SuppressWarnings("unused")
	        Class<?> clazz = Class.forName("com.qq.e.ads.nativ.ADSize");
	        if (clazz != null) {
	        	MyLog.info("包含广点通广告....");
	            return true;
	        } else {
	        	MyLog.info("不包含广点通广告....");
	            return false;
	        }
	    } catch (Exception e) {
	    	MyLog.info("不包含广点通广告....");
	        return false;
	    }
	}
	
	
}
