/*
 * Shows one of two web pages, with a matching title, in a WebView built in code, chosen by the
 * "type" string extra. onCreate stores that extra in stringtype before calling initView, which
 * reads it. onDestroy detaches and destroys the WebView that initView created.
 */
package com.peltevex.unzip.privacyview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltevex.unzip.R;

import java.lang.reflect.Method;

public class PrivacyTermActivity extends Activity {

    private static final String TAG = PrivacyTermActivity.class.getSimpleName();

    /**
     * Only "Privacy" and "Term" load a page; any other value leaves the WebView empty and the
     * title as the layout set it.
     */
    private String stringtype;

    private TextView text_privacy_title;
    private WebView web_view;
    private FrameLayout web_view_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_term);

        //获取传递过来的参数
        Intent intent = getIntent();
        if(intent!=null){
            stringtype = getIntent().getStringExtra("type");
        }

        initView();
    }

    private void initView() {
        text_privacy_title = findViewById(R.id.text_privacy_title);

        web_view_container = findViewById(R.id.web_view_container);

        // Created with the application context and added to web_view_container below. onDestroy
        // uses both fields, so this setup must run before the Activity can be destroyed.
        web_view = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        web_view.setLayoutParams(params);
        //不允许文件访问
        web_view.getSettings().setAllowFileAccess(false);
        //不允许content访问
        web_view.getSettings().setAllowContentAccess(false);
        //允许DomStorage访问
        web_view.getSettings().setDomStorageEnabled(true);
        //允许JavaScript访问
        web_view.getSettings().setJavaScriptEnabled(true);
        //不允许地理定位
        web_view.getSettings().setGeolocationEnabled(false);
        //允许JS自动打开窗口
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //不允许从文件路径读取
        web_view.getSettings().setAllowFileAccessFromFileURLs(false);
        //不允许从文件路径读取其他资源
        web_view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //关闭APP缓存
        web_view.getSettings().setAppCacheEnabled(false);
        //当前界面不可用缓存
        web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setPackageManagerEnabled is looked up by reflection; where WebView has no such method,
        // the exception is printed and setup continues.
        try {
            Method m = WebView.class.getMethod("setPackageManagerEnabled", boolean.class);
            m.invoke(web_view, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //当需要从一个网页跳到另一个网页时，我们希望目标网页仍然在当前web_view中显示，而不是打开系统的浏览器中显示目标网页。
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);

        // A String switch compares with equals, so case matters: "privacy" matches neither branch.
        switch (stringtype){
            case "Privacy": {
                web_view.loadUrl("http://www.privacy-host.example/privacy.html");
                text_privacy_title.setText("隐私政策");
                break;
            }
            case "Term":{
                web_view.loadUrl("http://www.privacy-host.example/term.html");
                text_privacy_title.setText("用户协议");
                break;
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭Activity时销毁Webview，避免音乐或视频仍在播放
        //先从父容器中移除Webview
        web_view_container.removeAllViews();
        //再销毁Webview
        web_view.destroy();
    }
}
