/*
 * Loads one template ad and shows it full screen in the given activity, calling listener.fail on a
 * DaVideoAdInter when any stage fails. All state is static, so one ad and one container exist at a
 * time and each getVideo call replaces the previous ones. getVideo destroys any earlier ad and
 * calls loadAd, which swaps the activity's content view for a white container and requests the ad.
 * On load, bindAdListener attaches render, dislike and download listeners before render is called,
 * and a successful render puts the ad view into the container.
 */
package com.talvebex.da.csj;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talvebex.da.DaVideoAdInter;
import com.talvebex.da.core.DaStar;
import com.talvebex.da.core.TTAdManagerHolder;

import java.util.List;

public class DrawVideo {

    private static TTAdNative mTTAdNative;
    /**
     * Holds the last loaded ad so the next getVideo call can destroy it before loading another.
     */
    private static TTNativeExpressAd mTTAd;
    /**
     * Set by getVideo and read by loadAd and bindDislike, so getVideo must run before either.
     */
    static Activity mActivity;
    private static boolean rewardconfirm;

    private  static final String TAG = "VideoUtil";

    private static FrameLayout mExpressContainer;

    public  static void getVideo(Activity mActivity, DaVideoAdInter listener) {
        DrawVideo.mActivity=mActivity;
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        loadAd(listener);
    }

    private static void loadAd(DaVideoAdInter listener ) {
        try{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            mExpressContainer = new FrameLayout(mActivity);
            mExpressContainer.setLayoutParams(params);
            mExpressContainer.setBackgroundColor(Color.WHITE);
            // The content view is replaced before the request, so on any failure the activity is
            // left showing an empty white container.
            mActivity.setContentView(mExpressContainer);
            String adcpid = DaStar.get().get("adcpid", "");
            // Keeps only the text after the first '#': "abc#123" gives "123", "a#b#c" gives "b#c";
            // a value without '#' is used whole.
            if(adcpid.contains("#"))
                adcpid = adcpid.substring(adcpid.indexOf("#")+1);
            Log.e(TAG, "Callback --> onError: "+adcpid );
            // Requests a single ad at 500 by 500 dp, marked as a preload request.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adcpid)
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量为1条
                    .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                    .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                    .build();
            // Uses the application context from the SDK holder rather than the activity; a null
            // manager would throw here and end in the catch block.
            mTTAdNative = TTAdManagerHolder.one().get().createAdNative(TTAppContextHolder.getContext());
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e("ExpressView", "render onAdShow" + code + message);
                    // Load errors clear the container and report failure to the listener when one
                    // is given.
                    mExpressContainer.removeAllViews();
                    if(listener!=null)
                        listener.fail();
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list counts as a failure; when several ads arrive, only the
                    // first is used.
                    if (ads == null || ads.size() == 0) {
                        Log.e("ExpressView", "render ads null ");
                        if(listener!=null)
                            listener.fail();
                        return;
                    }
                    Log.e("ExpressView", "render ads isnt null ");
                    mTTAd = ads.get(0);
                    // Listeners are bound before render is called so the render result reaches
                    // them.
                    bindAdListener(mTTAd, listener);
                    mTTAd.render();
                }
            });
        }catch (Exception e){
            Log.d("isAd>>>", String.valueOf(e));
            if(listener!=null)
                listener.fail();
        }
    }

    private static void bindAdListener(TTNativeExpressAd ad, DaVideoAdInter listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("ExpressView", "render onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + msg);
                // A render failure reports fail but leaves the container as it is.
                if(listener!=null)
                    listener.fail();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + width + height);
                // Render success replaces the container's content with the ad view; the listener
                // gets no success call here.
                DrawVideo.mExpressContainer.removeAllViews();
                DrawVideo.mExpressContainer.addView(view);
            }

        });
        //dislike设置
        bindDislike(ad, false);
        // Only download-type ads get a download listener, and each of its callbacks is empty.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {}
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}
            @Override
            public void onInstalled(String fileName, String appName) {}
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
        });
    }

    /**
     * With customStyle true, builds a custom dialog from the ad's filter words and does nothing
     * when there are none; with false, uses the SDK's default popup. In both cases, choosing an
     * item removes the ad view from the container.
     */
    private static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mActivity, dislikeInfo.getFilterWords());
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //点击ITEM后，移除广告
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Any selected reason clears the container; position, value and enforce are not
                // used.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }

        });

    }

    private static void createView() {

    }

}
