package com.talvebex.da.csj;

import android.app.Activity;

import com.talvebex.da.core.ShowCpThread;

/**
 * 插屏视频: the interstitial full-screen video (the part of "adcpid" before '+'), loaded and shown
 * once loaded through ShowCpThread and CsjCpBean, "isad" check included.
 */
public class CsjCpSpBean {

    /**
     * run() is called directly, so the interstitial is loaded on the caller's thread; no new
     * thread is started.
     */
    public static void getVideo(Activity activity) {
        new ShowCpThread(activity).run();
    }
}
