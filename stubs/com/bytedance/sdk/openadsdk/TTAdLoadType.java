// Stand-in for the Pangle (bytedance openadsdk) SDK: what a load is for.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
