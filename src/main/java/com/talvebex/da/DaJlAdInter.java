/*
 * Like DaCpInter, but loadAd needs an Activity and a DaVideoAdInter that receives the success,
 * fail or skip outcome.
 */
package com.talvebex.da;

import android.app.Activity;

public interface DaJlAdInter {

    public void setDaAdListener(DaAdListener _daAdListener);

    public void loadAd(final Activity activity, final DaVideoAdInter videoAdInter);

    public void set(String key, Object obj);

    public void destroy();
}
