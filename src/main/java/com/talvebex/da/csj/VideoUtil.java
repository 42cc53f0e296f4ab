package com.talvebex.da.csj;

import android.app.Activity;

import com.talvebex.da.DaVideoAdInter;
import com.talvebex.da.core.ShowJlThread;

/**
 * 激励视频: the reward video (the code between '+' and '#' of "adcpid"), loaded and shown through
 * ShowJlThread and CsjJlBean, which report to the listener.
 */
public class VideoUtil {

    public static void getVideo(Activity activity, DaVideoAdInter listener) {
        // run() is called directly, so loading starts on the caller's thread; no new thread is
        // started.
        new ShowJlThread(activity, listener).run();
    }
}
