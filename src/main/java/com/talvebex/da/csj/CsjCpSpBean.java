package com.talvebex.da.csj;

import android.app.Activity;

import com.talvebex.da.DaCpInter;
import com.talvebex.da.core.DaStar;

/**
 * 插屏视频: the interstitial full-screen video, loaded with the interstitial code (the part of
 * "adcpid" before '+') and shown once loaded. CsjCpBean does the work, "isad" check included.
 */
public class CsjCpSpBean {

    public static void getVideo(Activity activity) {
        DaCpInter daAdInter = new CsjCpBean();
        daAdInter.set("appid", DaStar.get().get("adaid", ""));
        String cpid = DaStar.get().get("adcpid", "");
        if (cpid.contains("+")) {
            cpid = cpid.substring(0, cpid.indexOf("+"));
        }
        daAdInter.set("adcode", cpid);
        daAdInter.loadAd(activity);
    }
}
