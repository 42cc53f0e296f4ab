/*
 * Runs on the main thread to build a rewarded-video bean from configuration, register it under the
 * context's class name, and load it with the caller's video listener. The context must be an
 * Activity, because loadAd casts it. The runnable listens for load errors and reacts to the first
 * one only when "hasgdt" was true at run time.
 */
package com.talvebex.da.core;

import android.app.Activity;
import android.content.Context;

import com.talvebex.da.DaAdListener;
import com.talvebex.da.DaJlAdInter;
import com.talvebex.da.DaVideoAdInter;
import com.talvebex.da.csj.CsjJlBean;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MyLog;

public class ShowJlThread implements Runnable, DaAdListener {
    private Context theAct;
    private boolean firstUseCsj = false;
    private boolean isSecond = false;
    private DaVideoAdInter videoListener;

    public ShowJlThread(Context act, DaVideoAdInter videoListener) {
        this.theAct = act;
        this.videoListener = videoListener;
    }

    /**
     * When "adcpid" contains both "+" and "#", the code is the text between them: "111+222#333"
     * gives "222". Otherwise the whole value is used.
     */
    private DaJlAdInter getCsjBean() {
        DaJlAdInter daAdInter = new CsjJlBean();
        String cpid = DaStar.get().get("adcpid", "");
        daAdInter.set("appid", DaStar.get().get("adaid", ""));
        if (cpid.contains("+") && cpid.contains("#")) {
            cpid = cpid.substring(cpid.indexOf("+") + 1);
            cpid = cpid.substring(0, cpid.indexOf("#"));
        }
        daAdInter.set("adcode", cpid);
        MyLog.info("使用穿山甲");
        return daAdInter;
    }

    @Override
    public void run() {
        DaJlAdInter daAdInter = null;
        if (!JsonUtil.get(DaStar.get().getJson(), "isad", false)) {
            return;
        }
        DaStar toubi = DaStar.get();
        if (!JsonUtil.get(DaStar.get().getJson(), "hasgdt", false)) {
            //只显示穿山甲
            daAdInter = getCsjBean();
            firstUseCsj = true;
            isSecond = true;
        } else {
            daAdInter = getCsjBean();
            firstUseCsj = true;
            JsonUtil.set(toubi.getJson(), "csj_sp_bool", false);
        }
        // Registered before loading so it can be released even if the activity closes during the
        // load.
        toubi.addVdoBean(theAct.getClass().getName(), daAdInter);
        daAdInter.setDaAdListener(this);
        daAdInter.loadAd((Activity) theAct, videoListener);
    }

    @Override
    public void adStatus(int code) {
        MyLog.info("Code>>>" + code);
        // Only a load error arriving while isSecond is still false is handled, and isSecond is set
        // first so this happens at most once.
        if (code == AD_VIDEO_CODE_LOADERR) {
            //不成功的情况
            if (!isSecond) {
                isSecond = true;
                MyLog.info("插屏二次选择");
                getCsjBean();
            }
        }
    }
}
