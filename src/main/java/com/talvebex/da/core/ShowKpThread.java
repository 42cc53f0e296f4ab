/*
 * Runs as a background task that waits for DaStar's configuration and then either shows a splash
 * ad or goes straight to the next screen. run() polls every 100 ms for up to 30 seconds. If the
 * data arrived and "isad" is on, process() builds a CSJ splash bean with this object as its
 * listener. Results come back through adStatus: the first load error gets one retry with a new
 * bean, a second error moves on, and destroy or skip codes also move on. next() opens the target
 * by package and class name and finishes the current Activity.
 */
package com.talvebex.da.core;

import android.app.Activity;
import android.content.Intent;

import com.talvebex.da.DaAdListener;
import com.talvebex.da.DaKpInter;
import com.talvebex.da.csj.CsjKpBean;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MyLog;

//显示开屏广告的简略过程如下
//1.等待配置数据获取完成（最多30秒）
//2.如果配置中是否显示开屏广告标记=true，
//初始化相应SDK
//3.利用相应SDK显示开屏广告，否则直接跳转

public class ShowKpThread implements Runnable, DaAdListener{
    /**
     * Set only by the (Activity, Class) constructor; next() goes to mPackageName and mClassName,
     * which both constructors set.
     */
    private Class mGotoClass;
    private String mPackageName;
    private String mClassName;
    private Activity mTheAct;

    /**
     * Only picks the network label written to the log in adStatus.
     */
    private boolean firstUseCsj = false;
    /**
     * Once true, the next AD_KP_CODE_LOADERR goes to next() instead of retrying.
     */
    private boolean issecond = false;
    private int skip_count = 0;


    public ShowKpThread(Activity theAct, String packageName, String clsName) {
        mTheAct = theAct;
        mPackageName = packageName;
        mClassName = clsName;
    }

    //在此进行广告SDK展示，并且展示完毕后跳转到下一个Activity类中
    public ShowKpThread(Activity theAct, Class gotoClass) {
        mGotoClass = gotoClass;
        mTheAct = theAct;

        // The target is resolved inside the current app's package, and getName gives the fully
        // qualified name that setClassName needs.
        mPackageName = mTheAct.getPackageName();
        mClassName = mGotoClass.getName();
    }

    /**
     * Builds the splash ad bean from config and starts it. Results come back through adStatus. Any
     * exception goes on to the next screen.
     */
    private void process() {
        try {
            //csj_sjs 概率控制
            int csj_sjs = DaStar.get().get("csj_sjs",100);
            //0-100
            int rdm = (int) (Math.random() * 100);
            if(rdm < csj_sjs){
                firstUseCsj = true;
            }
            DaKpInter adBean;
            // A missing "hasgdt" counts as false; that branch also sets issecond, so the first
            // load error there goes to next() with no retry.
            if(!JsonUtil.get(DaStar.get().getJson(), "hasgdt", false)){

                adBean = getCsjBean();
                firstUseCsj = true;
                issecond = true;
            }else{
                adBean = getCsjBean();
            }

            // Nothing returns here; success, failure and close all arrive later as codes in
            // adStatus.
            adBean.init(mTheAct);

        } catch (Exception e) {
            next();
        }
    }

    private DaKpInter getCsjBean(){
        DaKpInter csjKpBean = new CsjKpBean();
        String id = DaStar.get().get("adaid", "");
        String code = DaStar.get().get("adkpid", "");
        csjKpBean.set("appid", id);
        csjKpBean.set("adcode", code);
        csjKpBean.setDaAdListener(this);
        // Registers the bean with DaStar. The retry in adStatus calls this again, so the newest
        // bean replaces the earlier one.
        DaStar.get().setDaKpBean(csjKpBean);
        MyLog.info((issecond?"第二次":"")+"使用穿山甲");
        return csjKpBean;
    }

    //加载开屏广告的线程任务 等待配置数据加载完毕后再进行加载
    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        DaStar sc = DaStar.get();
        try {
            // Example: if the data becomes ready after 2.3 s, the loop ends after about 23 sleeps;
            // if it never does, the loop breaks once 30000 ms have passed.
            while (!sc.isGetDataStatus()) {
                if (System.currentTimeMillis() - startTime > 30000) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }


        // The loop can also end on timeout, so the flag is checked again here, and the timeout
        // case goes to next().
        if (sc.isGetDataStatus()) {
            MyLog.info("isAd>>>"+ DaStar.get().getJson().toString());

            // A missing "isad" counts as false, so the ad is skipped.
            if (!JsonUtil.get(DaStar.get().getJson(), "isad", false)) {
                next();
            } else {
                process();
            }
        } else {
            next();
        }
    }
    private void next() {
        Intent intent = new Intent().setClassName(mPackageName, mClassName);
        mTheAct.startActivity(intent);
        mTheAct.finish();
    }

    @Override
    public void adStatus(int status) {
        MyLog.info((firstUseCsj?"穿山甲":"广点通")+">>"+ status);
        // Other codes are only logged.
        if(status == AD_KP_CODE_LOADERR){
            // The retry builds a fresh bean through getCsjBean, with the same appid, adcode and
            // listener.
            if(!issecond){
                //第一次获取失败第二次 使用穿山甲
                issecond = true;
                getCsjBean().init(mTheAct);

            }else{
                //如果第二次获取失败放弃
                next();
            }
        }else if(status == AD_KP_CODE_DESTROY){
            //如果用户点击广告 跳转到下一个界面
            next();
        }else if(status == AD_KP_CODE_SKIP){
            //显示失败后就跳转
            next();
        }
    }
}
