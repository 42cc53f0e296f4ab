/*
 * Runs the launch screen: on create it reads a stored privacy-consent flag and either shows a
 * consent dialog or goes straight to SDK setup. The dialog's two highlighted phrases open
 * PrivacyTermActivity with type "Term" or "Privacy". Accepting stores the flag as true and starts
 * setup; declining stores false and closes the activity. Setup initialises Umeng analytics and
 * then DaStar, whose success callback calls getDaKp with MainActivity. Lifecycle and key handlers
 * forward to the object from DaStar.get().getDaKpBean() when it is non-null, and to MobclickAgent
 * for pause and resume reporting.
 */
package com.peltevex.unzip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvebex.da.DaKpInter;
import com.talvebex.da.DataListener;
import com.talvebex.da.core.DaStar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.peltevex.unzip.privacyview.PrivacyDialog;
import com.peltevex.unzip.privacyview.PrivacyTermActivity;
import com.peltevex.unzip.privacyview.SPUtil;

public class SplashActivity extends AppCompatActivity {
    /**
     * Cached result of DaStar.get().getDaKpBean(). It is null until fetched, re-fetched in
     * onResume and onDestroy, and fetched lazily in onKeyDown.
     */
    private DaKpInter daKpBean=null;
    /**
     * Key under which SPUtil stores whether the user accepted the privacy dialog.
     */
    private String SP_PRIVACY="sp_privacy";
    private boolean isCheckPrivacy=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any content is set, since window features must be requested before the
        // content view exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        check();
    }

    private void initCSJ(){
        // Umeng analytics is initialised first, with the MainApp.INITCHANNEL channel and the phone
        // device type; the MobclickAgent calls in onPause and onResume report through it.
        UMConfigure.init(this,"YOUR_UMENG_APPKEY",MainApp.INITCHANNEL, UMConfigure.DEVICE_TYPE_PHONE,"");
        // getDaKp runs only from the success callback, so nothing past init happens if DaStar
        // never reports success.
        DaStar.get().init(getApplicationContext(), MainApp.INITCHANNEL, new DataListener() {
            @Override
            public void success() {
                Log.d("splash","成功,,,,");
                DaStar.get().getDaKp(SplashActivity.this,MainActivity.class);
            }
        });
    }

    private void check() {
        // Defaults to false, so a first launch with nothing stored shows the dialog. The cast
        // assumes SPUtil returns a Boolean for this key.
        isCheckPrivacy= (boolean) SPUtil.get(this,SP_PRIVACY,false);
        if(!isCheckPrivacy){
            showPrivacy();
        }else{
            initCSJ();
        }
    }

    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tv_privacy_tips= dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit= dialog.findViewById(R.id.btn_exit);
        TextView btn_enter= dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String string="欢迎使用本应用！为了保护您的隐私和使用安全，请仔细阅读我们的用户协议和隐私政策。在确认您完全理解并同意之前，请不要使用此应用程序。谢谢！";
        SpannableString spannableString = new SpannableString(string);
        ForegroundColorSpan span_agree = new ForegroundColorSpan(Color.parseColor("#03A9F4"));
        ForegroundColorSpan span_and = new ForegroundColorSpan(Color.parseColor("#03A9F4"));
        // Offsets are character indices into the string above: 30–34 covers the four characters of
        // the user-agreement name and 35–39 those of the privacy-policy name. Any edit to the text
        // must move every span range that uses these offsets.
        spannableString.setSpan(span_agree, 30, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span_and, 35, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // true makes 14 a dp value, so the two linked phrases scale with screen density instead of
        // using raw pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);//dp
        AbsoluteSizeSpan and_ab = new AbsoluteSizeSpan(14, true);//dp
        spannableString.setSpan(absoluteSizeSpan, 30, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(and_ab, 35, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击事件
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, PrivacyTermActivity.class)
                        .putExtra("type", "Term");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the default link color and underline are not applied;
                // the blue ForegroundColorSpan supplies the color instead.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, PrivacyTermActivity.class)
                        .putExtra("type", "Privacy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // cs opens the terms page and cs2 the privacy page, over the same ranges as the color and
        // size spans.
        spannableString.setSpan(cs, 30, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(cs2, 35, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 0 is a fully transparent color, so tapping a link leaves no highlight box behind.
        tv_privacy_tips.setHighlightColor(0);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
        // links would not respond.
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannableString);

        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog window is sized from the display; for example, a 1080×2340 px screen gives an
        // 864×1638 dialog.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        p.height = (int) (d.getHeight() * 0.7);   //高度设置为屏幕的0.7
        dialog.getWindow().setAttributes(p);     //设置生效
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining stores false explicitly, so the dialog shows again on the next launch.
                SPUtil.put(SplashActivity.this,SP_PRIVACY,false);
                SplashActivity.this.finish();
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Accepting persists true before setup, so later launches skip the dialog and
                // check calls initCSJ directly.
                SPUtil.put(SplashActivity.this,SP_PRIVACY,true);
                initCSJ();
            }
        });

    }


    //JAVA代码友盟数据采集

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetched each time, since the bean may only exist after getDaKp has run.
        daKpBean=DaStar.get().getDaKpBean();
        if (daKpBean != null) {
            daKpBean.resume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        daKpBean=DaStar.get().getDaKpBean();
        if (daKpBean != null) {
            daKpBean.destroy();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home always return true, so they never fall through to the default handling.
        // The activity finishes only when the bean exists and reports getNeedFinish().
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (daKpBean == null) {
                daKpBean = DaStar.get().getDaKpBean();
            }
            if (daKpBean != null && daKpBean.getNeedFinish()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
