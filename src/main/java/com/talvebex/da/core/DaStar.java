/*
 * Keeps one process-wide ad and configuration controller. It loads a JSON configuration from a
 * local file and merges in a server response whenever the saved copy is older than its refresh
 * period. It tracks the foreground activity through lifecycle callbacks. It posts ad-request
 * runnables to the main thread, and those runnables read the configuration back through
 * get()/getJson() and register their beans in the keyed maps. When an activity is destroyed, the
 * beans registered under its class name are released.
 */
package com.talvebex.da.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.talvebex.da.Const;
import com.talvebex.da.DaAdInter;
import com.talvebex.da.DaCpInter;
import com.talvebex.da.DaJlAdInter;
import com.talvebex.da.DaKpInter;
import com.talvebex.da.DaVideoAdInter;
import com.talvebex.da.DataListener;
import com.talvebex.da.csj.CsjCpSpBean;
import com.talvebex.da.csj.DrawVideo;
import com.talvebex.da.csj.VideoUtil;
import com.talvebex.da.util.CheckUtil;
import com.talvebex.da.util.HttpReponse;
import com.talvebex.da.util.HttpUitl;
import com.talvebex.da.util.JsonUtil;
import com.talvebex.da.util.MapUtil;
import com.talvebex.da.util.MyLog;
import com.talvebex.da.util.Util;
import com.talvebex.da.util.UtilFile;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DaStar {
    /**
     * Eager singleton shared by init, the runnables and the lifecycle callbacks.
     */
    private static DaStar one = new DaStar();
    /**
     * Set by init or goinit and cast to Application when callbacks are registered; it is also the
     * context used for file reads and writes.
     */
    private Context mappContext = null;
    /**
     * Most recently created, started or resumed activity, or null once that activity is destroyed.
     */
    private Context nowAct = null;
    private DaKpInter daKpBean = null;
    /**
     * The three bean maps are keyed by activity class name, so each class holds at most one entry
     * of each kind.
     */
    private Map<String, DaCpInter> daAdInsMap = new HashMap<>();
    private Map<String, DaAdInter> daAdBlsMap = new HashMap<>();
    private Map<String, DaJlAdInter> daAdvdoMap = new HashMap<>();
    /**
     * Guard that lets only one interstitial request through at a time; getDaCpAd clears it and
     * endCp sets it back.
     */
    private boolean isEndCp = true;
    private long lastCpTime = 0l;
    private long lastVideTime = 0l;
    /**
     * Stays null until initData or getData runs, after which it holds both the saved and the
     * server-merged settings.
     */
    private JSONObject confJson = null;
    /**
     * Empty until the first load, then fixed for the rest of the process.
     */
    private String conffn = "";
    /**
     * Becomes true once configuration is usable, either from cache or after a server response.
     */
    private boolean initConfStatus = false;

    public static DaStar get() {
        return one;
    }

    public Context getNowAct() {
        return nowAct;
    }

    public Context getContext() {
        // Falls back to the context given to init when no activity is being tracked.
        return nowAct == null ? mappContext : nowAct;
    }

    /**
     * Stores the context, requests an OAID, loads configuration and notifies dataListener, then
     * starts activity tracking.
     */
    public void init(Context context, String appid, DataListener dataListener) {
        mappContext = context;
        // The OAID comes back through a callback, so Const.oaid_num is set independently of the
        // config request that follows.
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid_num) {
                Const.oaid_num = oaid_num;
            }
        });
        // The appid argument is stored as "channel"; this 12-character appkey gives the file name
        // "_KEY.zd" (its last four characters plus ".zd").
        initData("YOUR_APP_KEY", appid, dataListener);
        // If the context is not an Application, the cast throws, the catch swallows it, and nowAct
        // is never tracked.
        try {
            ((Application) mappContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Created, started and resumed all move nowAct to the activity coming forward.
                    nowAct = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    nowAct = activity;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    nowAct = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Clear only when the destroyed activity is the current one, so a background
                    // activity closing keeps the foreground reference.
                    if (nowAct == activity) {
                        nowAct = null;
                    }
                    // Releases every bean registered under this class name, including ones
                    // requested by other instances of the same class.
                    destroy(activity.getClass().getName());
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same as init except that getData takes no listener and does not start TTAdManagerHolder.
     */
    public void goinit(Context context, String appid) {
        mappContext = context;
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid_num) {
                Const.oaid_num = oaid_num;
            }
        });

        getData("YOUR_APP_KEY", appid);
        try {
            ((Application) mappContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    nowAct = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    nowAct = activity;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    nowAct = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (nowAct == activity) {
                        nowAct = null;
                    }
                    destroy(activity.getClass().getName());
                }
            });
        } catch (Exception e) {
        }
    }


    public DaKpInter getDaKpBean() {
        return daKpBean;
    }

    public void setDaKpBean(DaKpInter daKpBean) {
        this.daKpBean = daKpBean;
    }

    /**
     * Posting to the main looper lets callers request a splash ad from any thread.
     */
    public void getDaKp(Activity act, Class showMC) {
        ShowKpThread s = new ShowKpThread(act, showMC);
        new Handler(Looper.getMainLooper()).post(s);
    }

    public void getDaKp(Activity act, String splashMc, String contentMc) {
        ShowKpThread s = new ShowKpThread(act, splashMc, contentMc);
        new Handler(Looper.getMainLooper()).post(s);
    }

    public void addInsBean(String key, DaCpInter b) {
        daAdInsMap.put(key, b);
    }

    public void addBlsBean(String key, DaAdInter b) {
        daAdBlsMap.put(key, b);
    }

    public void addVdoBean(String key, DaJlAdInter b) {
        daAdvdoMap.put(key, b);
    }

    /**
     * Called by ShowCpThread.run once it has started a load, which reopens the interstitial guard.
     */
    public void endCp() {
        isEndCp = true;
    }

    /**
     * Does nothing while Const.Cping is set or while the previous request is still pending;
     * otherwise it takes the guard and posts ShowCpThread.
     */
    public void getDaCpAd(Context act) {
        if (Const.Cping) {
            return;
        }
        if (!isEndCp) {
            MyLog.info("上次插屏未结束");
            return;
        }
        // The guard is cleared before posting, so a second call made before the runnable executes
        // is rejected.
        isEndCp = false;
        lastCpTime = System.currentTimeMillis();
        ShowCpThread s = new ShowCpThread(act);
        new Handler(Looper.getMainLooper()).post(s);
    }

    public void getCpSpAd(Activity act) {
        CsjCpSpBean.getVideo(act);
    }

    public void getDaSpAd(Activity act, DaVideoAdInter r) {
        VideoUtil.getVideo(act, r);
    }

    public void getDaJlAd(Context act, DaVideoAdInter r) {
        ShowJlThread s = new ShowJlThread(act, r);
        new Handler(Looper.getMainLooper()).post(s);
    }

    public void getDaDSpAd(Activity act, DaVideoAdInter r) {
        DrawVideo.getVideo(act, r);
    }

    /**
     * Arguments are key-value pairs: ("w", 300, "h", 50) becomes the map {w=300, h=50}. With fewer
     * than two arguments the map passed on is null.
     */
    public void getDaBlsAd(Activity act, Object... o) {
        HashMap dhcpMap = null;
        if (o != null && o.length >= 2) {
            dhcpMap = new HashMap<>();
            // If the count is odd, o[index + 1] for the last key throws, and the catch skips that
            // key.
            for (int index = 0; o != null && index < o.length; index += 2) {
                try {
                    // A non-String key throws ClassCastException, and only that pair is dropped.
                    String mkey = (String) o[index];
                    Object mval = o[index + 1];
                    // A null value throws here, so pairs with null values never reach the map.
                    mval.toString();
                    MapUtil.set(dhcpMap, mkey, mval);
                    MyLog.info("getDaBlsAd " + mkey + "=" + mval);
                } catch (Exception e) {
                }
            }
        }
        ShowBlsThread s = new ShowBlsThread(act, dhcpMap);
        new Handler(Looper.getMainLooper()).post(s);

    }

    /**
     * Each map is handled in its own try, so a failing destroy in one bean type does not stop the
     * others from being released.
     */
    private void destroy(String key) {
        MyLog.info(this, "释放:" + key);
        try {
            DaCpInter dacpbean = daAdInsMap.remove(key);
            if (dacpbean != null) {
                dacpbean.destroy();
            }
        } catch (Exception e) {
        }
        try {
            DaAdInter dacpbean = daAdBlsMap.remove(key);
            if (dacpbean != null) {
                dacpbean.destroy();
            }
        } catch (Exception e) {
        }
        try {
            DaJlAdInter dacpbean = daAdvdoMap.remove(key);
            if (dacpbean != null) {
                dacpbean.destroy();
            }
        } catch (Exception e) {
        }

    }

    public JSONObject getJson() {
        return confJson;
    }

    public String get(String key, String def) {
        return JsonUtil.get(confJson, key, def);
    }

    public int get(String key, int def) {
        return JsonUtil.get(confJson, key, def);
    }

    /**
     * Returns true at most once per saved configuration: the first time "ishaop" is true,
     * "sethaop" is recorded and saved, and every later call returns false.
     */
    public boolean isHp() {
        if (JsonUtil.get(confJson, "ishaop", false)) {
            MyLog.info("好评=true");
            if (!JsonUtil.get(confJson, "sethaop", false)) {
                JsonUtil.set(confJson, "sethaop", true);
                saveData();
                MyLog.info("好评返回=true");
                return true;
            }
        }
        MyLog.info("好评返回=false");
        return false;
    }


    public void setConfStatus(boolean b) {
        initConfStatus = b;
    }

    public boolean isGetDataStatus() {
        MyLog.info("INIt:online" + initConfStatus);
        return initConfStatus;
    }

    /**
     * Loads configuration in this order: derive the file name, read the file once, apply debug
     * reset, stamp identity fields, then either refresh from the server or use the cache.
     */
    public void initData(String appkey, String channel, DataListener dataListener) {
        // The name is derived only while conffn is empty. For example, "abcdef123" gives
        // "f123.zd", and an appkey of five characters or fewer gives "dtt.zd".
        if (conffn != null && conffn.equals("")) {
            if (appkey != null && appkey.length() > 5) {
                conffn = appkey.substring(appkey.length() - 4) + ".zd";
            } else {
                conffn = "dtt.zd";
            }
        }
        // The file is read only on the first call; content of five bytes or fewer is ignored.
        if (confJson == null) {
            try {
                byte[] bs = UtilFile.read(mappContext, conffn);
                if (bs.length > 5) {
                    String tmps = new String(bs);
                    confJson = new JSONObject(tmps);
                    MyLog.info("读取配置文件:" + confJson.toString());
                }
            } catch (Exception e) {
            }
            // A missing or unparsable file leaves an empty object. In debug mode the saved
            // settings are discarded except "sethaop", so the rating prompt is not shown twice.
            if (confJson == null) {
                confJson = new JSONObject();
            } else if (JsonUtil.get(confJson, "isdebug", false)) {
                boolean bp = JsonUtil.get(confJson, "sethaop", false);
                confJson = new JSONObject();
                if (bp) {
                    JsonUtil.set(confJson, "sethaop", true);
                    MyLog.info("Test>>已经好评过....");
                }
                MyLog.info("Test>>进入调试模式....");
            }
        }
        // These three keys are rewritten on every call, overriding saved values.
        JsonUtil.set(confJson, "appkey", appkey);
        JsonUtil.set(confJson, "channel", channel);
        JsonUtil.set(confJson, "hasgdt", CheckUtil.checkGdt());
        MyLog.info("Test>>进入调试模式...." + JsonUtil.get(confJson, "lreqt", 0));
        // Refreshes when more than "zqt" minutes (default 30, i.e. 1,800,000 ms) have passed since
        // "lreqt". Because "lreqt" defaults to 0, a new or reset configuration always requests.
        if (System.currentTimeMillis() - JsonUtil.get(confJson, "lreqt", 0) > JsonUtil.get(confJson, "zqt", 30) * 60000) {
            new HttpUitl().Post(Const.uStr(), getParamStr(), 60, new HttpReponse() {
                @Override
                public void getData(byte[] bs) {

                    // Merge, persist and mark ready before TTAdManagerHolder init and the
                    // listener, so both see the merged configuration.
                    getHttpData(bs);
                    saveData();
                    setConfStatus(true);
                    try {
                        if (JsonUtil.get(get().getJson(), "isad", false)) {
                            TTAdManagerHolder.one().init(mappContext);
                            MyLog.info("INIt:online");
                        }
                    } catch (Exception e) {
                    }
                    if (dataListener != null) {
                        dataListener.success();
                    }
                }
            });
        } else {
            // Cached path: readiness and the listener callback happen synchronously, before
            // initData returns.
            setConfStatus(true);
            try {
                if (JsonUtil.get(get().getJson(), "isad", false)) {
                    TTAdManagerHolder.one().init(mappContext);
                    MyLog.info("INIt:local");
                }
            } catch (Exception e) {
            }
            if (dataListener != null) {
                dataListener.success();
            }
        }

    }

    /**
     * Same loading and refresh logic as initData, but it has no listener, and the "isad" reads do
     * not trigger any initialisation.
     */
    public void getData(String appkey, String channel) {
        if (conffn != null && conffn.equals("")) {
            if (appkey != null && appkey.length() > 5) {
                conffn = appkey.substring(appkey.length() - 4) + ".zd";
            } else {
                conffn = "dtt.zd";
            }
        }
        if (confJson == null) {
            try {
                byte[] bs = UtilFile.read(mappContext, conffn);
                if (bs.length > 5) {
                    String tmps = new String(bs);
                    confJson = new JSONObject(tmps);
                    MyLog.info("读取配置文件:" + confJson.toString());
                }
            } catch (Exception e) {
            }
            if (confJson == null) {
                confJson = new JSONObject();
            } else if (JsonUtil.get(confJson, "isdebug", false)) {
                boolean bp = JsonUtil.get(confJson, "sethaop", false);
                confJson = new JSONObject();
                if (bp) {
                    JsonUtil.set(confJson, "sethaop", true);
                    MyLog.info("Test>>已经好评过....");
                }
                MyLog.info("Test>>进入调试模式....");
            }
        }
        JsonUtil.set(confJson, "appkey", appkey);
        JsonUtil.set(confJson, "channel", channel);
        JsonUtil.set(confJson, "hasgdt", CheckUtil.checkGdt());
        if (System.currentTimeMillis() - JsonUtil.get(confJson, "lreqt", 0) > JsonUtil.get(confJson, "zqt", 30) * 60000) {
            new HttpUitl().Post(Const.uStr(), getParamStr(), 60, new HttpReponse() {
                @Override
                public void getData(byte[] bs) {
                    MyLog.info("Test>>已经好评过...." + bs);
                    getHttpData(bs);
                    saveData();
                    setConfStatus(true);
                    try {
                        JsonUtil.get(get().getJson(), "isad", false);
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            setConfStatus(true);
            try {
                JsonUtil.get(get().getJson(), "isad", false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes the whole configuration as UTF-8 to conffn; any failure, including a null confJson,
     * is swallowed.
     */
    public void saveData() {
        try {
            UtilFile.save(mappContext, conffn, confJson.toString().getBytes("utf-8"));
        } catch (Exception e) {
        }
    }

    /**
     * Builds the request body from configuration fields; the string starts with "&" and missing
     * values become empty or 0.
     */
    private String getParamStr() {
        DaStar tt = DaStar.get();
        // Fills the device fields into confJson first, because the appends below read them from
        // there.
        Util.setParamData(tt.getContext(), tt.getJson());
        StringBuffer sb = new StringBuffer();
        sb.append("&imsi=").append(tt.get("imsi", "")).append("&iccid=").append(tt.get("iccid", "")).append("&imei=").append(tt.get("imei", "")).append("&t=").append(System.currentTimeMillis()).append("&channel=").append(tt.get("channel", "")).append("&appid=").append(tt.get("appkey", "")).append("&mode=").append(tt.get("model", "")).append("&osv=").append(tt.get("api", "")).append("&brand=").append(tt.get("brand", "")).append("&device=").append(tt.get("device", "")).append("&board=").append(tt.get("board", "")).append("&pgname=").append(tt.get("pgname", "")).append("&auid=").append(tt.get("auid", "")).append("&ct=").append(tt.get("count", 0)).append("&nct=").append(tt.get("ncount", 0)).append("&sdkv=").append(Const.VER).append("&pd=").append(Util.ad());
        MyLog.info("getParamStr:" + sb.toString());
        return sb.toString();
    }

    /**
     * Decodes the response and merges each key into confJson as a string; a key that fails is
     * skipped without stopping the rest.
     */
    private void getHttpData(byte[] bs) {
        try {
            // If Base64 decoding throws, the message is logged and the raw bytes are used instead.
            bs = Base64.decode(bs, Base64.DEFAULT);
        } catch (Exception e) {
            try {
                MyLog.info(e.getMessage());
            } catch (Exception e1) {
                return;
            }
        }
        try {
            // Each byte is XORed with Util.ad(), which is the same value sent as the "pd"
            // parameter.
            for (int it = 0; it < bs.length; ++it) {
                bs[it] = (byte) (bs[it] ^ Util.ad());
            }
            MyLog.info("Get>>>getHttpData" + new String(bs, "utf-8"));
            JSONObject json2 = new JSONObject(new String(bs, "utf-8"));
            Iterator<String> itkeys = json2.keys();
            while (itkeys.hasNext()) {
                try {
                    String key = itkeys.next();
                    //特殊命名处理
                    if (key.equals("cleancs")) {
                        // "cleancs" is a command, not a setting: when it is true, "ncount" and
                        // "fcount" are reset to 0, and the key itself is never stored.
                        if (JsonUtil.get(json2, "cleancs", false)) {
                            JsonUtil.set(confJson, "ncount", 0);
                            JsonUtil.set(confJson, "fcount", 0);
                        }
                        continue;
                    }
                    String v = JsonUtil.get(json2, key, "");
                    // An empty "ism" is ignored so that a previously saved value is kept.
                    if (key.equals("ism")) {
                        if (v.equals("")) {
                            continue;
                        }
                    }
                    JsonUtil.set(confJson, key, v);
                    MyLog.info("getUrlData:" + key + "=[" + v + "]");
                } catch (Exception e) {
                }

            }
        } catch (Exception e) {
        }
    }


}
