/*
 * Contract for an ad that reports to a DaAdListener and is configured by key–value pairs before
 * loadAd.
 */
package com.talvebex.da;

import android.content.Context;

public interface DaCpInter {

    public void setDaAdListener(DaAdListener _daAdListener);

    public void loadAd(final Context context);

    public void set(String key, Object obj);

    public void destroy();
}
