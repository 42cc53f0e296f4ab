/*
 * Wraps the ad SDK's reward video behind DaJlAdInter. loadAd checks the "isad" flag in DaStar's
 * JSON config, takes the shared TTAdManager from TTAdManagerHolder, creates a TTAdNative for the
 * activity and requests a reward video whose code id is the "adcode" value stored through set().
 * Load and interaction callbacks go to the optional DaAdListener as status codes through
 * setStatus. fail, success and skip go to the DaVideoAdInter given to loadAd. paramMap is read at
 * load time, so set("adcode", ...) has to come before loadAd.
 */
package com.talvebex.da.csj;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talvebex.da.DaAdListener;
import com.talvebex.da.DaJlAdInter;
import com.talvebex.da.DaVideoAdInter;
import com.talvebex.da.core.DaStar;
import com.talvebex.da.core.TTAdManagerHolder;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MapUtil;
import com.talvebex.da.util.MyLog;

import java.util.HashMap;
import java.util.Map;

/****
 * 穿山甲激励视频
 */
public class CsjJlBean implements DaJlAdInter {
    /**
     * Loads a reward video and shows it as soon as it loads. The DaVideoAdInter hears success()
     * when the reward is granted, fail() on a load or show error and skip() when the user skips.
     */
    private TTAdNative mTTAdNative;
    /**
     * Filled by set(). Only "adcode" is read here, for both the log line and the AdSlot code id.
     */
    private Map paramMap = new HashMap();
    /**
     * Holds the loaded ad only between its load callback and its show. It is null at every other
     * time.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private Activity mActivity = null;
    /**
     * Optional. While it is null, setStatus drops every status code.
     */
    private DaAdListener daAdListener;
    /**
     * Replaced on every loadAd. The SDK callbacks read this field when they fire, so a load still
     * pending reports to the latest caller.
     */
    private DaVideoAdInter videoAdInter;

    public CsjJlBean() {
    }

    public void setStatus(int status) {
        if (daAdListener != null) {
            daAdListener.adStatus(status);
        }
    }

    /**
     * The status goes out before videoAdInter.fail(), so the listener sees the code before the
     * caller's fail handler runs.
     */
    private void fail(int status) {
        setStatus(status);
        if (videoAdInter != null) {
            videoAdInter.fail();
        }
    }

    /**
     * If "isad" is off it returns silently. Setup failures report status 2 and fail().
     */
    @Override
    public void loadAd(final Activity activity, final DaVideoAdInter videoAdInter) {
        // Both fields are stored before any check, so fail() inside the try can already reach this
        // caller.
        this.mActivity = activity;
        this.videoAdInter = videoAdInter;
        try {
            if (!JsonUtil.get(DaStar.get().getJson(), "isad", false)) {
                return;
            }
            TTAdManager mTTAdManager = TTAdManagerHolder.one().get();
            // A missing manager is reported like any other load error, with AD_VIDEO_CODE_LOADERR.
            if (mTTAdManager == null) {
                fail(DaAdListener.AD_VIDEO_CODE_LOADERR);
                return;
            }
            // A new loader is created on each loadAd, bound to the stored activity.
            mTTAdNative = mTTAdManager.createAdNative(mActivity);
            loadRewardAd();
        } catch (Exception ex) {
            // Any exception from the config lookup, the manager or the request becomes a load
            // error instead of reaching the caller.
            fail(DaAdListener.AD_VIDEO_CODE_LOADERR);
        }
    }

    @Override
    public void set(String key, Object obj) {
        // Takes effect at the next loadAd, since the slot is built from paramMap at that point.
        MapUtil.set(paramMap, key, obj);
    }

    //销毁广告本身
    @Override
    public void destroy() {
        // mttRewardVideoAd is already null after each show, so this changes something only between
        // load and show.
        mttRewardVideoAd = null;
    }

    @Override
    public void setDaAdListener(DaAdListener listener) {
        daAdListener = listener;
    }

    //拉取激励视频广告，加载成功后立即展示
    private void loadRewardAd() {
        MyLog.info("加载激励视频:" + MapUtil.get(paramMap, "adcode", ""));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(MapUtil.get(paramMap, "adcode", "")) //广告位id
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("CsjJlBean", "Callback --> " + "onError: " + code + ", " + message);
                fail(DaAdListener.AD_VIDEO_CODE_LOADERR);
            }

            // The cached callbacks are ignored: the ad is shown from onRewardVideoAdLoad without
            // waiting for caching.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A null ad counts as a load error.
                if (ad == null) {
                    fail(DaAdListener.AD_VIDEO_CODE_LOADERR);
                    return;
                }
                mttRewardVideoAd = ad;
                // LOADOK is reported before the interaction listener is attached and before the
                // show.
                setStatus(DaAdListener.AD_VIDEO_CODE_LOADOK);

                // The listener is attached before showRewardVideoAd, so the show and later
                // callbacks reach it.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        setStatus(DaAdListener.AD_VIDEO_CODE_SHOW);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        setStatus(DaAdListener.AD_VIDEO_CODE_CLICK);
                    }

                    @Override
                    public void onAdClose() {
                        setStatus(DaAdListener.AD_VIDEO_CODE_CLOSE);
                    }

                    @Override
                    public void onVideoComplete() {
                        setStatus(DaAdListener.AD_VIDEO_CODE_COMPLETE);
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error goes through fail(), so the caller hears fail() even
                        // after LOADOK and SHOW were reported.
                        fail(DaAdListener.AD_VIDEO_CODE_ON_ERR);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a granted reward counts as success.
                        if (rewardVerify) {
                            setStatus(DaAdListener.AD_VIDEO_CODE_VERIFY);
                            if (videoAdInter != null) {
                                videoAdInter.success();
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        setStatus(DaAdListener.AD_VIDEO_CODE_SKIPPED);
                        if (videoAdInter != null) {
                            videoAdInter.skip();
                        }
                    }
                });
                // The reference is cleared after showing, so each loaded ad is shown once.
                mttRewardVideoAd.showRewardVideoAd(mActivity);
                mttRewardVideoAd = null;
            }
        });
    }
}
