/*
 * Shows a CSJ full-screen video as an interstitial. loadAd checks the "isad" flag and the SDK
 * manager, then requests a video for the "adcode" slot stored through set(). When the ad arrives
 * it reports LOADOK, attaches a listener that sets Const.Cping while the ad is on screen, and
 * shows it at once, but only if the stored context resolves to a live Activity. Status codes reach
 * the listener given to setDaAdListener; until one is set they are dropped.
 */
package com.talvebex.da.csj;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talvebex.da.Const;
import com.talvebex.da.DaAdListener;
import com.talvebex.da.DaCpInter;
import com.talvebex.da.core.DaStar;
import com.talvebex.da.core.TTAdManagerHolder;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MapUtil;
import com.talvebex.da.util.MyLog;

import java.util.HashMap;
import java.util.Map;

/****
 * 穿山甲
 */
public class CsjCpBean implements DaCpInter {
    private TTAdNative mTTAdNative;
    private RequestManager mRequestManager;
    /**
     * Filled by set() through MapUtil; only "adcode" is read here, with "" when it is unset.
     */
    private Map paramMap = new HashMap();
    private TTFullScreenVideoAd mttFullVideoAd;
    private Context mcontext = null;
    private DaAdListener daAdListener;
    public CsjCpBean() {
    }


    /**
     * Without a listener the call is a no-op, so codes reported before setDaAdListener are lost.
     */
    public void setStatus(int status){
        if(daAdListener != null){
            daAdListener.adStatus(status);
        }

    }
    @Override
    public void loadAd(Context lcontext) {
        // Kept so the load callback can later find the Activity to show in.
        this.mcontext = lcontext;
        try {

            // Returns without any status, so the listener is not told that nothing was loaded.
            if(!JsonUtil.get(DaStar.get().getJson(), "isad", false)){
                return;
            }
            TTAdManager mTTAdManager;
            // A null manager means the SDK could not be started yet, and that is reported as a
            // load error.
            mTTAdManager = TTAdManagerHolder.one().get();
            if(mTTAdManager == null){
                setStatus(DaAdListener.AD_CP_CODE_LOADERR);
                return;
            }
            mRequestManager = Glide.with(mcontext);
            mTTAdNative = mTTAdManager.createAdNative(mcontext);
            //创建拉取广告代码
            loadInteractionAd();
        } catch (Exception ex) {
            // Covers only the setup steps; failures in the async load arrive through onError
            // instead.
            setStatus(DaAdListener.AD_CP_CODE_LOADERR);
        }

    }
    @Override
    public void set(String key, Object obj){
        MapUtil.set(paramMap,key, obj);
    }

    //销毁广告本身
    @Override
    public void destroy() {
        // Only drops the reference; the SDK ad object gets no destroy call here.
        mttFullVideoAd = null;
    }

    //拉取全屏视频广告作为插屏，加载成功后立即展示
    private void loadInteractionAd() {
        // Uses a fixed 500 by 500 dp express size and the plain LOAD type; none of the size keys
        // in paramMap are read.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(MapUtil.get(paramMap,"adcode", "")) //广告位id
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("CsjCpBean","Callback --> " + "onError: " + code + ", " + message);
                // The SDK error code and message are only logged; the listener gets just
                // AD_CP_CODE_LOADERR.
                setStatus(DaAdListener.AD_CP_CODE_LOADERR);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件，在此回调后可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e("CsjCpBean","Callback --> " + "onFullScreenVideoAdLoad");
                // A null ad counts as a failed load even though the load callback fired.
                if(ad == null) {
                    setStatus(DaAdListener.AD_CP_CODE_LOADERR);
                    return;
                }

                mttFullVideoAd = ad;

                MyLog.info("插屏:"+mttFullVideoAd.toString());
                // LOADOK goes out before listeners are attached and before the ad is shown.
                setStatus(DaAdListener.AD_CP_CODE_LOADOK);

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Const.Cping is a shared flag that stays true from show until close, so
                        // other code can tell that an interstitial is on screen.
                        Const.Cping = true;
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Cleared only on close; if the ad never calls onAdClose, the flag stays
                        // true.
                        Const.Cping = false;
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }
                });
                // The reference is cleared after showing, so each loaded ad is shown once.
                if(mttFullVideoAd != null  && checklive(scanForActivity(mcontext))){
                    // Shown with the GAME_GIFT_BONUS scene, and the extra scene string is passed
                    // as null.
                    mttFullVideoAd.showFullScreenVideoAd(scanForActivity(mcontext), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }
            }
        });
    }
    @Override
    public void setDaAdListener(DaAdListener listener) {
        daAdListener = listener;
    }
    /**
     * Walks down ContextWrapper base contexts until it reaches an Activity. Example: a
     * ContextThemeWrapper around a live Activity unwraps one level and returns that Activity. Any
     * other context, or an Activity that is destroyed or finishing, gives null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) return null;
            return activity;
        }
        else if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper)context).getBaseContext());
        return null;
    }

    /**
     * Returns true only for a non-null Activity that is neither destroyed nor finishing. After
     * scanForActivity, which already filters those out, this mainly rejects null.
     */
    public static boolean checklive(Activity act) {
        if (act == null) {
            return false;
        } else if(!act.isDestroyed() && !act.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }
}
