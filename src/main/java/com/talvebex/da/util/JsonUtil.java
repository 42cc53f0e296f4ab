/*
 * Lookups on an org.json JSONObject that fall back to a caller default, and a guarded put. Each
 * typed getter uses the Object getter, which returns null for a null object, a missing key or a
 * throwing get.
 */
package com.talvebex.da.util;

import org.json.JSONObject;

public class JsonUtil {
	public static Object get(JSONObject json,String name) {
		if (json==null) {
			return null;
		}
		try {
			if (!json.has(name)) {
				return null;
			}
			return json.get(name);
		} catch (Exception e) {
			return null;
		}
	}
	
	public static String get(JSONObject json,String name,String val) {
		try {
			Object o=get(json, name);
			if (o==null) {
				return val;
			}
			return o.toString();
		} catch (Exception e) {
			return val;
		}
	}
	
	public static boolean get(JSONObject json,String name,boolean val) {
		try {
			Object o=get(json, name);
			if (o==null) {
				return val;
			}
			// A String counts as true only for "true" in any case. Any other text gives false, and
			// a value that is neither String nor Boolean fails the cast and returns the default.
			if(o instanceof String)
			{
				return Boolean.parseBoolean(o.toString());
			}
			return (boolean) o;
		} catch (Exception e) {
			MyLog.info("GetBoolError{"+name+"}:"+e.getMessage());
			return val;
		}
	}
	
	public static int get(JSONObject json,String name,int val) {
		try {
			Object o=get(json, name);
			if (o==null) {
				return val;
			}
			// Goes through toString, so 5 or "5" give 5, while 5.5 or "x" make parseInt throw and
			// return the default.
			return Integer.parseInt(o.toString());
		} catch (Exception e) {
			return val; 
		}
	}
	
	public static void set(JSONObject json,String name,Object val) {
		if (json==null) {
			return;
		}
		try {
			if (name==null || name.equals("")) {
				return;
			}
			// A null value is ignored rather than removing an existing key.
			if (val==null) {
				return;
			}
			json.put(name, val);
		} catch (Exception e) {
		}
	}

	
	/**
	 * On the empty object the boolean getter returns the default, false.
	 */
	public static void main( String[] args )
    {
    	JSONObject js=new JSONObject();
    	get(js, "test", false);
    }
}
