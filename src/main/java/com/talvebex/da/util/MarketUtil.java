/*
 * Android helpers that find the current process name and open the store page for the running app.
 * startMarket builds a market details Uri from the package name and starts it only when
 * isIntentSafe finds at least one activity for a view intent on that Uri. On a device with no
 * handler it does nothing rather than calling startActivity.
 */
package com.talvebex.da.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

public class MarketUtil {

    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // Matches this process's pid against the running processes. An empty string means no entry
        // matched.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }

    public static boolean isIntentSafe(Activity activity,Uri intentUri) {
        // Create an intent with a given uri
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
        PackageManager packageManager = activity.getPackageManager();
        List activities = packageManager.queryIntentActivities(mapIntent, 0);
        // Flags 0 queries every matching activity. A non-empty list means startActivity has a
        // target.
        boolean isIntentSafe = activities.size() > 0;
        return isIntentSafe;
    }

    /**
     * Uses the package name as the store id, in any process.
     */
    public static void startMarket(Activity activity){
        String pn = activity.getPackageName();
        if (pn!=null && !pn.equals("")){
            Uri uri = Uri.parse(String.format("market://details?id=%s", pn));
            if (isIntentSafe(activity,uri)){
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK opens the store in its own task.
                goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(goMarket);
            }
        }
    }
}
