/*
 * Loads and shows a CSJ express banner in a container that the DaAdInter base class finds. loadAd
 * checks the "isad" flag, gets the SDK manager, finds the container and then requests one banner
 * sized from paramMap. When the banner loads, it replaces any earlier ad, reports LOADOK, binds
 * its listeners and renders. A successful render swaps the view into the container and reports
 * SHOW. Clicks, render failures and load failures go out through setStatus, a dislike choice
 * empties the container, and destroy() drops the container, the view and the current ad.
 */
package com.talvebex.da.csj;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talvebex.da.DaAdInter;
import com.talvebex.da.DaAdListener;
import com.talvebex.da.core.DaStar;
import com.talvebex.da.core.TTAdManagerHolder;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MapUtil;
import com.talvebex.da.util.MyLog;

import java.util.List;

/***
 * 横幅
 */
public class CsjBlsBean extends DaAdInter {
    private RequestManager mRequestManager;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Never reset, so the "downloading" log line prints only once for the whole life of this bean.
     */
    private boolean mHasShowDownloadActive = false;

    public CsjBlsBean() {
    }

    /**
     * If "isad" is off it returns without reporting any status, so the listener hears nothing. It
     * reports 2 when the SDK is not initialized or setup fails, and 6 when no container is found.
     */
    @Override
    public void loadAd(Context lcontext){
        // Stored before anything else, because the Glide request, createAdNative and the dislike
        // cast all read mcontext.
        this.mcontext = lcontext;
        try{
            if(!JsonUtil.get(DaStar.get().getJson(), "isad", false)){
                return;
            }


            TTAdManager mTTAdManager;
            // get() may start the SDK lazily; it returns null when no Context or ids are set yet,
            // and that is reported as a load error.
            mTTAdManager = TTAdManagerHolder.one().get();
            if(mTTAdManager == null){
                setStatus(DaAdListener.AD_BL_CODE_LOADERR);
                return;
            }
            // The base class fills containerObj; it must be found before a network request is
            // made, or the banner would have nowhere to go.
            loadContainerObj();
            if(containerObj == null){
                setStatus(DaAdListener.AD_BL_CODE_CONTAINER_ERR);
                MyLog.info("未找到Banner容器!");
                return;
            }
            mRequestManager = Glide.with(mcontext);
            // An ad-native instance is created on every loadAd call, bound to the current context.
            mTTAdNative = mTTAdManager.createAdNative(mcontext);
            //创建拉取广告代码
            loadInteractionAd();
        }catch (Exception ex){
            // Catches failures from the setup steps only; errors inside the async load callback
            // are handled there.
            setStatus(DaAdListener.AD_BL_CODE_LOADERR);
        }
    }
    //销毁广告显示容器及广告本身
    @Override
    public void destroy() {
        try{
            // Containers and views are dropped before the ad is destroyed, so later render or
            // dislike callbacks find nothing to add to.
            containerObj = null;
            theView = null;
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            mTTAd = null;
        }catch (Exception ex){
        }
    }

    /**
     * 拉取banner 广告
     */
    private void loadInteractionAd() {
        MyLog.info("加载Bls:"+MapUtil.get(paramMap,"adcode", ""));
        // The size is read from paramMap under "width" and "hight", defaulting to 600 by 200 dp
        // when unset, and the image size is fixed at 640 by 320.
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(MapUtil.get(paramMap,"adcode", ""))
                .setSupportDeepLink(true)//支持http 和 deeplink 跳转
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(MapUtil.get(paramMap,"width", 600), MapUtil.get(paramMap,"hight", 200))//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                setStatus(DaAdListener.AD_BL_CODE_LOADERR);
                MyLog.info("加载Bls onError:"+message);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list, an empty list or a null first entry all count as a load error.
                if (ads == null || ads.size() == 0 || ads.get(0) == null) {
                    setStatus(DaAdListener.AD_BL_CODE_LOADERR);
                    return;
                }

                try{
                    // Only one banner is held at a time; the earlier one is destroyed before the
                    // new one takes its place.
                    if (mTTAd != null) {
                        mTTAd.destroy();
                        mTTAd = null;
                    }

                    mTTAd = ads.get(0);


                    // LOADOK goes out before rendering, so a listener can see LOADOK and then
                    // SHOW_ERR for the same ad.
                    setStatus(DaAdListener.AD_BL_CODE_LOADOK);
                    // Listeners are bound before render() so the render callbacks reach them. If
                    // mcontext is not an Activity, the cast in bindDislike throws, and the catch
                    // reports LOADERR after LOADOK.
                    bindAdListener(mTTAd);
                    mTTAd.render();
                }catch (Exception ex){
                    setStatus(DaAdListener.AD_BL_CODE_LOADERR);
                }

            }
        });
    }


    //绑定广告监听器
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                MyLog.info("Test>>广告被点击");
                setStatus(DaAdListener.AD_BL_CODE_SHOW_CLICK);
            }

            @Override
            public void onAdShow(View view, int type) {
                MyLog.info("Test>>广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                MyLog.info("Test>>onRenderFail:"+msg+" code:"+ code);
                // Reports SHOW_ERR and adds nothing to the container.
                setStatus(DaAdListener.AD_BL_CODE_SHOW_ERR);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                Log.e("ExpressView","render suc:"+(view != null ? view.getVisibility() : "null"));
                // A null view gets no status at all, so the listener hears neither SHOW nor
                // SHOW_ERR for that render.
                if (view != null) {
                    try{
                        // Clearing first leaves only the new banner in the container when a reload
                        // renders again.
                        removeAllViews();
                        addViews(view);
                        setStatus(DaAdListener.AD_BL_CODE_SHOW);
                        MyLog.info("Banner渲染成功!");
                    }catch (Exception ex){
                    }
                }
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only ads whose interaction type is download get a download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                MyLog.info("Test>>点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Every progress callback after the first is ignored for logging.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    MyLog.info("Test>>下载中，点击暂停");

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                MyLog.info("Test>>下载暂停，点击继续");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                MyLog.info("Test>>下载失败，点击重新下载");

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                MyLog.info("Test>>安装完成，点击图片打开");

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                MyLog.info("Test>>点击安装");

            }
        });
    }


    /**
     * The only caller passes false. The custom path returns without a dialog when there are no
     * filter words.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // Any missing piece, or an empty word list, leaves the ad's own dislike handling in
            // place.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mcontext, dislikeInfo.getFilterWords());
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    removeAllViews();
                }
            });
            // The custom dialog is attached and the method returns, so the default callback below
            // is not set as well.
            ad.setDislikeDialog(dislikeDialog);
            return;
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback((Activity)mcontext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Picking any dislike reason just empties the container; the ad object itself
                    // stays held in mTTAd until the next load or destroy().
                    removeAllViews();
                }

                @Override
                public void onCancel() {
                    MyLog.info("Test>>点击取消");
                }
            });
        }

    }



}
