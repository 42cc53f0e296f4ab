// Stand-in for the Pangle (bytedance openadsdk) SDK: a location given to the SDK (the app gives none).
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
