/*
 * Reads details of the running package and device (version code, version name, the CHANNEL_NAME
 * meta-data entry, and the locale as "language-country") and gates a call to
 * DaStar.get().getDaCpAd. That call is gated either by a one-in-four random draw or by a per-date
 * flag stored through SPUtil. Every method is static and works from the Context or Activity it is
 * given. The package lookups catch NameNotFoundException and fall back to 0 or an empty string.
 * getTodayAd shares SPUtil's preference file, so clearing that file lets the gated call run again
 * on the same date.
 */
package com.peltevex.unzip.privacyview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.talvebex.da.core.DaStar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * App 工具类
 */

public class AppUtil {

    private static final String TAG = AppUtil.class.getSimpleName();

    /**
     * On API 28 and up the long form is read, which also carries versionCodeMajor in its upper 32
     * bits; older releases only have the int field. A failed lookup returns 0.
     */
    public static long getAppVersionCode(Context context) {
        // 唯一标识一个APK 应用
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "[getAppVersionCode]-error：" + e.getMessage());
        }

        return appVersionCode;
    }

    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            appVersionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "[getAppVersionName]-error：" + e.getMessage());
        }

        return appVersionName;
    }

    /**
     * 语言-国家，如：zh-CN
     *     en-US
     */
    public static String getLanguage(Context context) {
        Locale locale;
        // From API 24 the configuration holds a locale list, and entry 0 is the user's first
        // choice; older releases expose a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // An empty country still gets the dash, so a plain English locale gives "en-".
        String language = locale.getLanguage() + "-" + locale.getCountry();
        return language;
    }

    /**
     * 获取渠道名 meta-data（CHANNEL_NAME）
     */
    public static String getMetaDataFromApp(Context context) {
        String msg;
        try {
            ApplicationInfo appInfo=context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle=appInfo.metaData;
            // A missing CHANNEL_NAME key makes Bundle.getString return null, not the empty string
            // used when the package lookup fails.
            msg = bundle.getString("CHANNEL_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            msg = "";
            e.printStackTrace();
        }
        return msg;
    }

    public static void  RandomChapin(Activity ac){
        Random random=new Random();
        // nextInt(4) yields 0 to 3, so the call below runs on about one call in four.
        int a= random.nextInt(4);
        if(a==0){
            DaStar.get().getDaCpAd(ac);
        }
    }

    public static void  getTodayAd(Activity ac){

        Date date = new Date();//获取当前的日期

        // The formatted date is the SPUtil key, so each calendar day gets its own Boolean flag,
        // and keys from earlier days stay in the file.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String currentday = df.format(date);// new Date()为获取当前系统时间
        Log.d(TAG,"getTodayAd"+currentday);
        // The Boolean default makes SPUtil.get use getBoolean, so a date not yet stored reads as
        // false.
        Boolean showed = (Boolean) SPUtil.get(ac, currentday,false);
        if( showed){
            return;
        }else {
            // The flag is stored before the call, so the call runs at most once per date key, even
            // if it fails.
            SPUtil.put(ac, currentday,true);
        }
        DaStar.get().getDaCpAd(ac);
    }
}
