/*
 * Shows a full-screen splash ad and reports each stage to a DaAdListener as an integer status
 * code. The caller fills dataMap through set (the "adcode" key becomes the slot's code id),
 * registers the listener, then calls init. init replaces the activity's content view with a white
 * container, arms a timeout on a WeakHandler and starts the SDK load with this object as the
 * callback. Whichever comes first of the timeout, load failure, render failure or render success
 * claims the shared mHasLoaded flag, and later outcomes are dropped. destroy followed by resume
 * reports a destroy status.
 */
package com.talvebex.da.csj;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talvebex.da.DaAdListener;
import com.talvebex.da.DaKpInter;
import com.talvebex.da.core.DaStar;
import com.talvebex.da.core.TTAdManagerHolder;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MapUtil;
import com.talvebex.da.util.MyLog;
import com.talvebex.da.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the handler callback for its own timer and as the SDK splash listener, so timeout
 * and load results meet in one object and share its flags.
 */
public class CsjKpBean implements DaKpInter, WeakHandler.IHandler, TTAdNative.CSJSplashAdListener{

    private Activity mActivity;
    private DaAdListener daAdListener;
    private FrameLayout mSplashContainer;
    /**
     * Used twice: as the delay of the local timer and as the timeout passed to the SDK load, so
     * both limits are 3000 ms.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final int MSG_GO_MAIN = 1;
    /**
     * Set only by destroy and read only by resume.
     */
    private boolean mForceGoMain;
    private TTAdNative mTTAdNative;
    private String goMainClassName;
    private Map dataMap = new HashMap();
    private boolean isEnd=false;
    /**
     * Set by the first outcome, whether timeout, load fail, render fail or render success; every
     * later outcome checks it and returns.
     */
    private boolean mHasLoaded;
    /**
     * Routes delayed messages back to handleMsg on this object.
     */
    private final WeakHandler mHandler =
            new WeakHandler(this);

    /**
     * 广告宽高,取自屏幕尺寸
     */
    int splashWidthPx;
    int splashHeightPx;
    float splashHeightDp;
    float splashWidthDp;

    /**
     * 设置广告状态并通知监听
     */
    private void setStatus(int status){
        // Set for every status, including load success, show and click, so getNeedFinish turns
        // true after the first report of any kind.
        isEnd=true;
        if(daAdListener!=null)
            daAdListener.adStatus(status);
    }

    /**
     * 判断广告是否结束
     */
    @Override
    public boolean getNeedFinish() {
        return isEnd;
    }

    /**
     * 开屏广告
     */
    private void loadSplashAd() {
        AdSlot adSlot;
        // The pixel and dp sizes are measured in init just before this call, so this must not run
        // before that measurement.
        adSlot = new AdSlot.Builder()
                .setCodeId(MapUtil.get(dataMap, "adcode", ""))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(splashWidthPx, splashHeightPx)
                .setExpressViewAcceptedSize(splashWidthDp, splashHeightDp)
                .build();
        MyLog.info("加载广告:"+MapUtil.get(dataMap, "adcode", ""));
        mTTAdNative.loadSplashAd(adSlot, this, AD_TIME_OUT);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_GO_MAIN) {
            // The timer only reports a timeout while no load, render or fail callback has set
            // mHasLoaded. A late timer message after a result is ignored, and so is a result
            // after the timeout.
            if (!mHasLoaded) {
                mHasLoaded = true;
                MyLog.info("穿山甲开屏广告超时");
                setStatus(DaAdListener.AD_KP_CODE_LOADERR);
            }
        }
    }

    @Override
    public void init(Activity activity) {
        // When the "isad" flag is false or absent, init returns without a status: isEnd stays
        // false and no timer is armed.
        if(!JsonUtil.get(DaStar.get().getJson(), "isad", false))
            return;
        TTAdManager mTTAdManager = TTAdManagerHolder.one().get();
        // A missing ad manager is reported as a load error right away, before the content view is
        // touched.
        if(mTTAdManager==null){
            setStatus(DaAdListener.AD_KP_CODE_LOADERR);
            return;
        }
        mActivity=activity;
        try{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mSplashContainer = new FrameLayout(mActivity);
            mSplashContainer.setLayoutParams(params);
            mSplashContainer.setBackgroundColor(Color.WHITE);
            // Replaces the whole content view of the activity; a rendered ad view is later placed
            // inside this container.
            mActivity.setContentView(mSplashContainer);
            // 加载TTAdNative
            mTTAdNative = mTTAdManager.createAdNative(mActivity);
            // The timer is armed before the screen size is measured and the load starts; a
            // failure in those steps drops it and reports status 2 from the catch block.
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
            splashWidthPx=Util.getScreenWidthInPx(mActivity);
            splashHeightPx=Util.getScreenHeight(mActivity);
            splashWidthDp=Util.getScreenWidthDp(mActivity);
            // Height in dp is converted from the pixel height, while width in dp is read directly.
            splashHeightDp=Util.px2dip(mActivity,splashHeightPx);
            loadSplashAd();
        }catch (Exception e){
            // Passing null clears every pending message of this handler, so the timer cannot fire
            // a second error later.
            mHandler.removeCallbacksAndMessages(null);
            setStatus(DaAdListener.AD_KP_CODE_LOADERR);
            MyLog.info("开屏错误:"+e.getMessage());
        }
    }

    @Override
    public void resume() {
        // Does nothing unless destroy ran first; then the timer is cleared so the destroy status
        // is not followed by a timeout status.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            setStatus(DaAdListener.AD_KP_CODE_DESTROY);
        }
    }

    @Override
    public void destroy() {
        mForceGoMain = true;
    }

    @Override
    public void setDaAdListener(DaAdListener daAdListener) {
        this.daAdListener=daAdListener;
    }

    @Override
    public DaKpInter set(String str, Object obj) {
        MapUtil.set(dataMap, str, obj);
        return this;
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // The error details are not used; every load or render failure maps to the same load-error
        // code.
        if (mHasLoaded)
            return;
        mHasLoaded = true;
        setStatus(DaAdListener.AD_KP_CODE_LOADERR);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
        if (mHasLoaded)
            return;
        mHasLoaded = true;
        setStatus(DaAdListener.AD_KP_CODE_LOADERR);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        if (mHasLoaded)
            return;
        mHasLoaded = true;
        // These failure paths leave the timer pending, but mHasLoaded is already true, so
        // handleMsg ignores it when it fires.
        if(ad==null){
            setStatus(DaAdListener.AD_KP_CODE_LOADERR);
            return;
        }
        View view = ad.getSplashView();
        if (view == null) {
            setStatus(DaAdListener.AD_KP_CODE_LOADERR);
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        // Load success is reported before the ad view is attached to the container.
        setStatus(DaAdListener.AD_KP_CODE_LOADOK);
        //把SplashView 添加到ViewGroup中
        mSplashContainer.removeAllViews();
        mSplashContainer.addView(view);
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
            ad.setDownloadListener(new SplashDownloadListener());

        // These callbacks do not check mHasLoaded, so show, click and close may each be reported
        // whenever the SDK calls them; any close type is reported as skip.
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                setStatus(DaAdListener.AD_KP_CODE_SHOW);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                setStatus(DaAdListener.AD_KP_CODE_CLICK);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int type) {
                setStatus(DaAdListener.AD_KP_CODE_SKIP);
            }
        });
    }


    /**
     * Left empty because display waits for onSplashRenderSuccess, which adds the view.
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {}

    /**
     * Download progress callbacks for download-type splash ads; every callback except
     * onDownloadActive has an empty body.
     */
    public static class SplashDownloadListener implements TTAppDownloadListener {
        private boolean hasShow = false;
        @Override
        public void onIdle() {}
        @Override
        public void onDownloadActive(long l, long l1, String s, String s1) {
            if (!hasShow)
                hasShow = true;
        }
        @Override
        public void onDownloadPaused(long l, long l1, String s, String s1) {}
        @Override
        public void onDownloadFailed(long l, long l1, String s, String s1) {}
        @Override
        public void onDownloadFinished(long l, String s, String s1) {}
        @Override
        public void onInstalled(String s, String s1) {}

    }
}
