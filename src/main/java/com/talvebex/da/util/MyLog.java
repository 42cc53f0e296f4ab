/*
 * Logging facade whose two info overloads have empty bodies, so calls to them produce no output.
 * isDebug only stores the flag in debug.
 */
package com.talvebex.da.util;

public class MyLog {
	
	private static boolean debug=false;
	
	public static void isDebug(boolean isDebug) {
		debug=isDebug;
	}
	
	public static void info(String val) {
	}
	
	public static void info(Object val,String val2) {
	}

}
