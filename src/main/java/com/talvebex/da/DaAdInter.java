/*
 * Base class for ad types that put an ad View inside the host Activity and report progress to a
 * DaAdListener. Callers first configure it through chained set calls, then a subclass's loadAd
 * produces a View and passes it to addViews. On its first use, addViews looks up the container
 * named by the "containerid" parameter and builds a FrameLayout with an "X" close button inside
 * it. loadContainerObj casts mcontext to Activity, so a subclass must assign it an Activity before
 * addViews runs.
 */
package com.talvebex.da;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvebex.da.util.MapUtil;
import com.talvebex.da.util.MyLog;

import java.util.HashMap;
import java.util.Map;

public abstract class DaAdInter {
    private DaAdListener daAdListener;
    protected ViewGroup containerTop = null;
    protected ViewGroup containerObj = null;
    protected TextView tvclose = null; //关闭按钮
    protected RelativeLayout rladview = null;
    protected Context mcontext = null;
    /**
     * Holds the options given to set, including "containerid", which loadContainerObj reads.
     */
    protected Map paramMap = new HashMap();
    protected View theView = null;

    public void setDaAdListener(DaAdListener _daAdListener) {
        daAdListener = _daAdListener;
    }

    /**
     * Does nothing until setDaAdListener has been called.
     */
    protected void setStatus(int status) {
        if (daAdListener != null) {
            daAdListener.adStatus(status);
        }
    }

    /**
     * A Map passed with the key "mapdata" is merged entry by entry; any other key is stored
     * through MapUtil.set. Exceptions are swallowed, so a null key changes nothing and the call
     * still returns this for chaining.
     */
    public DaAdInter set(String key, Object object) {
        try {
            if (key.equals("mapdata") && object instanceof Map) {
                paramMap.putAll((Map) object);
            } else {
                MapUtil.set(paramMap, key, object);
            }
        } catch (Exception e) {
        }
        return this;
    }

    public abstract void loadAd(final Context context);

    public abstract void destroy();

    /**
     * Swallows the exception thrown when the container or close button has not been created yet.
     */
    protected void removeAllViews() {
        try {
            containerObj.removeAllViews();
            tvclose.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    protected void addViews(final View _theView) {
        try {
            theView = _theView;
            // The container is resolved only once; later calls reuse it.
            if (containerObj == null) {
                loadContainerObj();
            }
            // This happens when "containerid" is empty or its lookup failed.
            if (containerObj == null) {
                setStatus(DaAdListener.AD_BL_CODE_LOADERR);
                return;
            }
            if (containerTop != null) {
                containerTop.setVisibility(View.VISIBLE);
            }
            if (containerObj.getVisibility() != View.VISIBLE) {
                containerObj.setVisibility(View.VISIBLE);
            }
            // tvclose is created only by createLayout. A container made by createView alone leaves
            // tvclose null, so this line throws and the catch reports AD_BL_CODE_LOADERR.
            if (tvclose.getVisibility() != View.VISIBLE) {
                tvclose.setVisibility(View.VISIBLE);
            }
            containerObj.addView(_theView);
        } catch (Exception e) {
            setStatus(DaAdListener.AD_BL_CODE_LOADERR);
        }
    }

    protected void loadContainerObj() {
        try {
            Activity activity = (Activity) mcontext;
            MyLog.info(">>>containerid=" + MapUtil.get(paramMap, "containerid", ""));
            int _id = 0;
            // An empty id skips everything, and addViews then reports a load error. getIdentifier
            // returns 0 for an unknown name, so findViewById finds nothing and createLayout's
            // addView throws into the catch below.
            if (!MapUtil.get(paramMap, "containerid", "").equals("")) {
                _id = activity.getResources().getIdentifier(MapUtil.get(paramMap, "containerid", ""), "id", activity.getPackageName());
                containerTop = activity.findViewById(_id);
                createLayout(activity);
            }
        }catch(Exception e){
            MyLog.info(">>>containerid Error:"+e.getMessage());
        }
    }

    /**
     * Inserts a full-width LinearLayout into the first child of the content FrameLayout and makes
     * it containerObj. Any failure, such as that child not being a ViewGroup, is only printed.
     */
    public void createView(Activity activity){
        try {
            FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // 一个contentView中只能有一个Child，先取出Window中Content下的第一个Child
            ViewGroup lastChildView = (ViewGroup) frameLayout.getChildAt(0);
            // If the child already holds views, the container goes at index 1, after the first of
            // them; otherwise it goes at index 0.
            int index = lastChildView.getChildCount() > 0 ? 1 : 0;
            LinearLayout container = new LinearLayout(activity);
            if (lastChildView instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(params);
                lastChildView.addView(container, index);
            } else if (lastChildView instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(params);
                lastChildView.addView(container, index);
            } else if (lastChildView instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = 5;
                params.leftMargin = 5;
                params.bottomMargin = 5;
                params.rightMargin = 5;
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                container.setLayoutParams(params);
                // The RelativeLayout branch appends the container at the end. Its rules align it
                // top-centre with 5-pixel margins.
                lastChildView.addView(container, params);
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(params);
                lastChildView.addView(container, index);
            }
            containerObj = container;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * containerTop must already be set. containerObj is assigned before addView, so if addView
     * throws, containerObj stays set but detached.
     */
    public void createLayout(Activity activity) {
        containerObj = new FrameLayout(activity);
        RelativeLayout.LayoutParams win_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerObj.setLayoutParams(win_params);
        containerTop.addView(containerObj);

        tvclose = new TextView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 120);
        tvclose.setText("X");
        tvclose.setTextColor(Color.WHITE);
        tvclose.setBackgroundColor(Color.GRAY);
        tvclose.setGravity(Gravity.CENTER);
        // The button starts invisible; addViews makes it visible when an ad is added.
        tvclose.setVisibility(View.INVISIBLE);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        tvclose.setLayoutParams(params);
        // Hides the button, containerTop and containerObj, but removes no views and reports no
        // status; the next addViews shows them again.
        tvclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tvclose.setVisibility(View.GONE);
                containerTop.setVisibility(View.GONE);
                containerObj.setVisibility(View.GONE);
            }
        });
        containerTop.addView(tvclose, params);
    }
}
