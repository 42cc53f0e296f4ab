/*
 * Static Android helpers for describing the device, requesting a permission, hiding the keyboard
 * and reading screen metrics. setParamData writes build fields and the package name into a
 * JSONObject through JsonUtil.set and writes empty strings for the identifier keys. Each group is
 * wrapped separately, so one failure skips only its own fields. The dp helpers divide pixels by
 * display density, use 1 when the density is not positive, and round by adding 0.5.
 */
package com.talvebex.da.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class Util {
	
	private static int ac=105;
	
	/**
	 * Returns ac, which starts at 105 and is not reassigned in this class.
	 */
	public static int ac() {
		return ac;
	}
	/**
	 * Derived from ac, so with the starting value it returns 105 + 77 = 182.
	 */
	public static int ad() {
		return ac+77;
	}
	
	/**
	 * 向json对象中set设备参数信息
	 * @param context
	 * @param json
	 */
	public static void setParamData(Context context, JSONObject json) {
		try {
			// JsonUtil.set skips null values, so a null Build field leaves its key absent rather
			// than null.
			JsonUtil.set(json, "auid", "");
			try {
				JsonUtil.set(json, "board", Build.BOARD);
				JsonUtil.set(json, "brand", Build.BRAND);
				JsonUtil.set(json, "device", Build.DEVICE);
				// SDK_INT is stored as an Integer, not a string.
				JsonUtil.set(json, "api", Build.VERSION.SDK_INT);
				JsonUtil.set(json, "model", Build.MODEL);
			} catch (Exception e) {
			}
			try {
				JsonUtil.set(json, "pgname", context.getPackageName());
			} catch (Exception e) {
			}
			JsonUtil.set(json, "iccid", "");
			JsonUtil.set(json, "imsi", "");
			JsonUtil.set(json, "imei", "");
		} catch (Exception e) {
		}
	}

	/**
	 * 获取android id
	 * @param context
	 * @return
	 */
	public static String getAndroidId(Context context) {
		try{
			return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		}catch(Exception ea){
			return "";
		}
	}


	/**
	 * 隐藏软键盘
	 *
	 */
	public static final void hideSoftInput(Activity act)
	{
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = act.getCurrentFocus();
		if (v!=null)
		{
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public static void checks(Context context) {
		try {
			// Requests READ_PHONE_STATE only when it is not already granted to this package.
			boolean isDenied=context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",context.getPackageName()) != PackageManager.PERMISSION_GRANTED;
			if (isDenied) {
				String p="android.permission.READ_PHONE_STATE";
				requestPermission(context, p);
			}
		}catch (Exception e){}
	}

	// 通过反射调用 Activity.requestPermissions
	public static void requestPermission(Context context, String... strings){
		try {
			// The context must be an Activity. Any other context fails this cast, the exception is
			// caught, and nothing is requested.
			Activity act = (Activity) context;
			// requestPermissions is resolved reflectively. Where it does not exist, getMethod
			// throws and the catch turns the call into a no-op. Request code 2 is what the
			// Activity receives back in its result callback.
			Method mh = act.getClass().getMethod("requestPermissions",String[].class,int.class);
			if (mh!=null) {
				mh.invoke(act,strings,2);
			}
		}catch(Exception e){}
	}

	public static int getScreenWidthInPx(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeightInPx(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static float getScreenWidthDp(Context context){
		float scale = context.getResources().getDisplayMetrics().density;
		if (scale<=0){
			scale=1.0f;
		}
		// Adding 0.5 and truncating rounds, e.g. 1080 px at 3.0 gives 360.
		return (int) (context.getResources().getDisplayMetrics().widthPixels /scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue){
		float scale = context.getResources().getDisplayMetrics().density;
		if (scale<=0){
			scale=1.0f;
		}
		// For example, 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, which truncates to 36.
		return (int)(pxValue / scale + 0.5f);
	}

	public static int getScreenHeight(Context context) { //含状态栏
		// Adds the status bar height to the display height. For example, 1920 px plus a 72 px bar
		// returns 1992.
		return (int) (getScreenHeightInPx(context) + getStatusBarHeight(context));
	}
	/**
	 * 获取状态栏高度
	 * @return
	 */
	public static float getStatusBarHeight(Context context)
	   {
	      int result = 0;
	      // 获得状态栏高度
	      int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
	      // getIdentifier returns 0 when the resource does not exist, so the height stays 0.
	      if (resourceId > 0)
	      {
	         // 根据资源ID获取响应的尺寸值
	         result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
	      }
	      return result;
	   }

}
