/*
 * Default-returning lookups and a guarded put on a raw Map, matching JsonUtil's pattern but with
 * no string-to-boolean parsing.
 */
package com.talvebex.da.util;

import java.util.Map;

public class MapUtil {
	
	
	@SuppressWarnings("rawtypes")
	public static String get(Map map,String name,String val) {
		try {
			// A null map throws here, and each getter then returns its default, or null for the
			// Class form.
			Object o=map.get(name);
			if (o==null) {
				return val;
			}
			return o.toString();
		} catch (Exception e) {
			return val;
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static boolean get(Map map,String name,boolean val) {
		try {
			Object o=map.get(name);
			if (o==null) {
				return val;
			}
			// Only Boolean values pass the cast. A String "true" throws ClassCastException and
			// returns the default.
			return (boolean) o;
		} catch (Exception e) {
			return val;
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static int get(Map map,String name,int val) {
		try {
			Object o=map.get(name);
			if (o==null) {
				return val;
			}
			return Integer.parseInt(o.toString());
		} catch (Exception e) {
			return val; 
		}
	}
	
	@SuppressWarnings({"rawtypes"})
	public static Class get(Map map,String name) {
		try {
			Object o=map.get(name);
			if (o==null) {
				return null;
			}
			// A value that is not a Class fails the cast and yields null.
			return (Class) o;
		} catch (Exception e) {
			return null; 
		}
	}
	
	@SuppressWarnings({"unchecked"})
	public static void set(Map map,String name,Object val) {
		if (map==null) {
			return;
		}
		try {
			// Empty names and null values are skipped. Any exception from put, such as from an
			// unmodifiable map, is swallowed.
			if (name==null || name.equals("")) {
				return;
			}
			if (val==null) {
				return;
			}
			map.put(name, val);
		} catch (Exception e) {
		}
	}
	
	
	
	
}
