// Stand-in for the Pangle (bytedance openadsdk) SDK: the privacy switches the app hands to the SDK.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract LocationProvider getTTLocation();

    public abstract String getDevImei();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevOaid();

    public abstract boolean alist();

    public abstract boolean isCanUseWifiState();

    public abstract String getMacAddress();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseAndroidId();
}
