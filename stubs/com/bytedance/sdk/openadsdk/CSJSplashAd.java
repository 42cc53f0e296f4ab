// Stand-in for the Pangle (bytedance openadsdk) SDK: a splash ad whose view is the placeholder; it
// reports show once the view is on screen, a tap as a click, and close when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
    /**
     * Close type reported when the countdown runs out.
     */
    private static final int CLOSE_COUNT_DOWN = 2;
    private final View view;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, AdSlot slot) {
        view = AdViews.placeholder(context, slot);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        AdViews.onShown(view, () -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
            AdViews.postDelayed(() -> {
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_COUNT_DOWN);
                }
            }, AdViews.PLAY_TIME);
        });
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Always the browser type in this stub; in the SDK the value depends on the ad served.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * This ad is never a download, so the listener hears nothing.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
