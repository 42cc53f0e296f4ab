/*
 * Keeps one process-wide holder that starts the CSJ ad SDK from DaStar settings and hands out its
 * TTAdManager. init and initCsj store a Context and then run the same start-up sequence; initCsj
 * also calls the DataListener's success. sInit is set right after TTAdSdk.init and start return
 * without throwing, whichever start callback runs, and those callbacks only log. If buildConfig
 * returns null because "adaid" or "adaname" is empty, sInit stays false, so each later get() tries
 * again with the stored Context.
 */
package com.talvebex.da.core;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.talvebex.da.Const;
import com.talvebex.da.DataListener;
import com.talvebex.da.util.MyLog;

public class TTAdManagerHolder {
    /**
     * Guards against starting the SDK twice; after it is set, both init paths do nothing.
     */
    private boolean sInit;
    private Context context = null;
    /**
     * Created eagerly when the class loads, so one() always returns this same instance.
     */
    private static TTAdManagerHolder  tta = new TTAdManagerHolder();
    public static TTAdManagerHolder one(){
        return tta;
    }

    /**
     * Never tries to initialize; it returns null until one of the init paths has set sInit.
     */
    public TTAdManager g(){
        if (!sInit) {
            return null;
        }
        return TTAdSdk.getAdManager();
    }
    public TTAdManager get() {
        if (!sInit) {
            // doInit returns early when no Context has been stored yet, so get() returns null
            // until init or initCsj has run.
            doInit();
            if(!sInit) return null;
        }
        return TTAdSdk.getAdManager();
    }
    public void init(Context context) {
        this.context = context;
        doInit();
    }
    public void initCsj(Context context, final DataListener dataListener) {
        this.context = context;
        csjInit(dataListener);
    }
    public void doInit() {

        try {

            // A null Context ends the attempt without touching sInit, so a later call can still
            // succeed.
            if(context == null){
                MyLog.info("Test>>"+context+">>>is null Context");
                return;
            }
            if (!sInit) {
                MyLog.info("Test>>"+context);
                TTAdConfig buildConfig = buildConfig();
                // A null config means the ids were missing; sInit stays false and nothing is
                // started.
                if(buildConfig == null){
                    return;
                }

                // init has to run before start, and both need the Context stored by init or
                // initCsj.
                TTAdSdk.init(context, buildConfig);

                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.d("CSJUnitTest", "初始化SDK成功");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.d("CSJUnitTest", "初始化SDK失败");
                    }
                });
                MyLog.info("ta初始化成功!");
                // Reached only if init and start did not throw; an exception jumps to the catch
                // and leaves sInit false.
                sInit = true;
            }
        } catch (Exception ex) {
            MyLog.info("Tta初始化失败:"+ex.getMessage());
        }
    }

    public void csjInit(final DataListener dataListener) {

        try {

            if(context == null){
                MyLog.info("Test>>"+context+">>>is null Context");
                return;
            }
            if (!sInit) {
                MyLog.info("Test>>"+context);
                TTAdConfig buildConfig = buildConfig();
                if(buildConfig == null){
                    return;
                }

                TTAdSdk.init(context, buildConfig);

                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.d("CSJUnitTest", "初始化SDK成功");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.d("CSJUnitTest", "初始化SDK失败");
                    }
                });
                // Called right after start is invoked, before sInit is set, and before either
                // start callback has been seen. It is not called when the config is missing or
                // when the SDK was already started.
                if(dataListener != null){
                    dataListener.success();
                }
                MyLog.info("ta初始化成功!");
                sInit = true;
            }
        } catch (Exception ex) {
            MyLog.info("Tta初始化失败:"+ex.getMessage());
        }
    }

    private TTAdConfig buildConfig() {

        String aid = DaStar.get().get("adaid", "");
        String name = DaStar.get().get("adaname", "");
        MyLog.info("穿山甲广告使用信息:"+aid+","+name);
        // Example: "adaid" set but "adaname" empty still returns null at the second check, so both
        // values must be non-empty.
        if(aid == null || aid.equals("")){

            MyLog.info("A####9002" );
            return null;
        }
        if( name == null || name.equals("")){

            MyLog.info("A####9002" );

            return null;
        }
        // The app id and name come straight from DaStar's "adaid" and "adaname".
        return new TTAdConfig.Builder()
                .appId(aid)
                .appName(name)
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true) ///是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType() //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .customController(new TTCustomController() {
                    // The controller tells the SDK which device data it may read: location, Wi-Fi
                    // state, external write and Android ID are allowed, and phone state is not.
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public LocationProvider getTTLocation() {
                        return null;
                    }

                    @Override
                    public String getDevImei() {
                        // Null, so the SDK gets no IMEI from the app.
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevOaid() {

                        // The OAID is whatever Const.oaid_num holds when the SDK asks for it.
                        return Const.oaid_num;
                    }
                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public String getMacAddress() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }
                })
                .build();
    }


}
