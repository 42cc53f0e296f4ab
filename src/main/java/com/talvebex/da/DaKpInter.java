/*
 * Ad contract started by init on an Activity, with chainable set calls, resume, destroy and a
 * getNeedFinish query.
 */
package com.talvebex.da;

import android.app.Activity;

public interface DaKpInter {

    public void setDaAdListener(DaAdListener _daAdListener);

    public DaKpInter set(String key, Object object);

    public void init(Activity mActivity);

    public boolean getNeedFinish();

    public void resume();

    public void destroy();
}
