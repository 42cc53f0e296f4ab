// Stand-in for the Pangle (bytedance openadsdk) SDK: init keeps the config and context, start reports success.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig sConfig;
    private static TTAdManager sManager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        TTAppContextHolder.setContext(context);
        sManager = new TTAdManager();
    }

    /**
     * Succeeds once init has been given a config.
     */
    public static void start(Callback callback) {
        if (sConfig == null) {
            callback.fail(TTAdConstant.ERROR_NOT_INIT, "init not called");
            return;
        }
        callback.success();
    }

    /**
     * Null until init.
     */
    public static TTAdManager getAdManager() {
        return sManager;
    }
}
