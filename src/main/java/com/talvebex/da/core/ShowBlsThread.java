/*
 * Runs on the main thread to build a banner bean from configuration, load it into the given
 * context and register it under that context's class name. The optional map from getDaBlsAd goes
 * to the bean as "mapdata". As the bean's listener, it can start one extra load after a load
 * error. That happens only when "hasgdt" was true at run time, because otherwise isSecond starts
 * out true.
 */
package com.talvebex.da.core;

import android.content.Context;

import com.talvebex.da.DaAdInter;
import com.talvebex.da.DaAdListener;
import com.talvebex.da.csj.CsjBlsBean;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MyLog;

import java.util.Map;

public class ShowBlsThread implements Runnable, DaAdListener {
    private Context mcontext;
    private Map map = null;
    private boolean firstUseCsj = false;
    private boolean isSecond = false;

    public ShowBlsThread(Context mcontext, Map map) {
        this.map = map;
        this.mcontext = mcontext;
    }

    /**
     * Ad code is the part of "adblid" before the first "+": "123+456" gives "123", and a value
     * without "+" is used whole.
     */
    private DaAdInter getCsjBean() {
        DaAdInter daAdInter = new CsjBlsBean();
        daAdInter.set("appid", DaStar.get().get("adaid", ""));
        String cpid = DaStar.get().get("adblid", "");
        if (cpid.contains("+")) {
            cpid = cpid.substring(0, cpid.indexOf("+"));
        }
        daAdInter.set("adcode", cpid);
        MyLog.info("使用穿山甲bls");
        return daAdInter;
    }

    @Override
    public void run() {
        DaAdInter daAdInter = null;
        // Nothing is loaded unless the configuration has "isad" true.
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
            JsonUtil.set(toubi.getJson(), "csj_bl_bool", false);
        }
        daAdInter.set("mapdata", map);
        daAdInter.setDaAdListener(this);
        daAdInter.loadAd(mcontext);
        // Registering under the class name lets the activity's destroy callback release this bean.
        String key = mcontext.getClass().getName();
        if (key != null) {
            toubi.addBlsBean(key, daAdInter);
        }

    }

    @Override
    public void adStatus(int code) {
        MyLog.info("BannerCode>>>" + code);
        if (code == AD_BL_CODE_LOADERR) {
            //不成功的情况
            if (!isSecond) {
                // Set before the retry, so a load error reported by the retry bean does not start
                // a third load.
                isSecond = true;
                MyLog.info("插屏二次选择");
                //只显示穿山甲
                DaAdInter adb = getCsjBean();
                adb.set("mapdata", map);
                adb.setDaAdListener(this);
                adb.loadAd(mcontext);
            }
        }
    }

}
