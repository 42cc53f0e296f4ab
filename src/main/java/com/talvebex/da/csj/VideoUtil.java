package com.talvebex.da.csj;

import android.app.Activity;

import com.talvebex.da.DaJlAdInter;
import com.talvebex.da.DaVideoAdInter;
import com.talvebex.da.core.DaStar;

/**
 * 激励视频: the reward video with the code between '+' and '#' of "adcpid", cut as ShowJlThread
 * cuts it. CsjJlBean loads and shows it and reports to the listener.
 */
public class VideoUtil {

    public static void getVideo(Activity activity, DaVideoAdInter listener) {
        DaJlAdInter daAdInter = new CsjJlBean();
        String cpid = DaStar.get().get("adcpid", "");
        daAdInter.set("appid", DaStar.get().get("adaid", ""));
        // Without both '+' and '#' the whole value is the code.
        if (cpid.contains("+") && cpid.contains("#")) {
            cpid = cpid.substring(cpid.indexOf("+") + 1);
            cpid = cpid.substring(0, cpid.indexOf("#"));
        }
        daAdInter.set("adcode", cpid);
        daAdInter.loadAd(activity, listener);
    }
}
