package com.umeng.commonsdk.listener;

/**
 * Stand-in for the Umeng analytics SDK's OAID callback.
 */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
