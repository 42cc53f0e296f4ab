/*
 * Runs on the main thread to build an interstitial bean from configuration, load it, register it
 * under the context's class name, and reopen DaStar's interstitial guard. As the bean's listener,
 * it can start one extra load on a load error, but only when "hasgdt" was true at run time.
 */
package com.talvebex.da.core;

import android.content.Context;

import com.talvebex.da.DaAdListener;
import com.talvebex.da.DaCpInter;
import com.talvebex.da.csj.CsjCpBean;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MyLog;

public class ShowCpThread implements Runnable, DaAdListener {
    private Context theAct;
    private boolean firstUseCsj = false;
    private boolean isSecond = false;

    public ShowCpThread(Context act) {
        this.theAct = act;
    }

    /**
     * Ad code is the part of "adcpid" before the first "+", for example "123+456" gives "123".
     */
    private DaCpInter getCsjBean() {
        DaCpInter daAdInter = new CsjCpBean();
        daAdInter.set("appid", DaStar.get().get("adaid", ""));
        String cpid = DaStar.get().get("adcpid", "");
        if (cpid.contains("+")) {
            cpid = cpid.substring(0, cpid.indexOf("+"));
        }
        daAdInter.set("adcode", cpid);
        MyLog.info("使用穿山甲");
        return daAdInter;
    }

    @Override
    public void run() {
        DaCpInter daAdInter = null;
        // Returns before endCp when "isad" is not true, so the guard set by getDaCpAd stays
        // closed.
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
            JsonUtil.set(toubi.getJson(), "csj_cp_bool", false);
        }
        daAdInter.setDaAdListener(this);
        daAdInter.loadAd(theAct);
        toubi.addInsBean(theAct.getClass().getName(), daAdInter);
        // The guard reopens as soon as loading starts, not when the ad is closed.
        toubi.endCp();
    }

    @Override
    public void adStatus(int code) {
        MyLog.info("Code>>>" + code);
        if (code == AD_CP_CODE_LOADERR) {
            //不成功的情况
            if (!isSecond) {
                // Set first so the retry bean's own load error cannot trigger another attempt.
                isSecond = true;
                MyLog.info("插屏二次选择");
                //只显示穿山甲
                DaCpInter adb = getCsjBean();
                adb.setDaAdListener(this);
                adb.loadAd(theAct);
            }
        }
    }

}
