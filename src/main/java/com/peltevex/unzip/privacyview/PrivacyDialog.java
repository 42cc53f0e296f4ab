/*
 * Builds a full-screen, titleless Dialog showing dialog_privacy in the PrivacyThemeDialog style.
 * Back presses and outside touches cannot dismiss it, so it closes only through an explicit
 * dismiss() or cancel().
 */
package com.peltevex.unzip.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.peltevex.unzip.R;

public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context, R.style.PrivacyThemeDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
