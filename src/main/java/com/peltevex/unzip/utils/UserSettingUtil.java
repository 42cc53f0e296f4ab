/*
 * Stores and reads one boolean flag under key "first" in the private "setting" preferences file.
 */
package com.peltevex.unzip.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSettingUtil {
    public static void setStoragePms(Context context, boolean first){
        SharedPreferences sp = context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("first",first).apply();
    }

    public static boolean getStoragePms(Context context){
        SharedPreferences sp = context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        // An unset flag reads as true, so a fresh install counts as first.
        return sp.getBoolean("first",true);
    }
}
