/*
 * Shows one web page inside the app, with a title bar and a back button. onCreate reads the
 * optional "title" and "webUrl" extras, binds the views, enables JavaScript and loads the URL. The
 * on-screen back button and the hardware back key follow the same path. While the page has
 * history, they step back within the page. Otherwise they run the page's App.appreturn() script
 * and finish the activity.
 */
package com.dormetix.android.shop.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetix.android.shop.R;
import com.dormetix.android.shop.utils.MWebViewUtil;

public class MWebViewUI extends Activity {
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mWebView)
    MWebViewUtil mWebView;
    /**
     * Both fields start as empty strings and keep those values only when no extras Bundle arrives.
     * A Bundle that lacks one of the keys overwrites that field with null from getString.
     */
    private String titleStr = "", webUrlStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_webview);
        // This must come after setContentView so that the bound ids exist in the inflated layout.
        // It fills btn_back, tv_title and mWebView.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleStr = bundle.getString("title");
            webUrlStr = bundle.getString("webUrl");
        }
        tv_title.setText(titleStr);
        btn_back.setVisibility(View.VISIBLE);
        // MWebViewUtil's constructors already enable JavaScript, so this repeats that setting.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(webUrlStr);
    }

    @OnClick(R.id.btn_back)
    public void onclick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // evaluateJavascript exists only from KITKAT (API 19) on. Below that, the script
                // runs through a javascript: URL. The else-if branch covers every other level, and
                // its result callback ignores the value.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mWebView.loadUrl("javascript:App.appreturn();");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript("javascript:App.appreturn();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
                // finish() runs right after the script is dispatched and does not wait for any
                // result from the page.
                finish();
            }
        }

    }

    //拦截返回键，网页可后退时在网页内后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after goBack consumes the key, so the activity stays open. At the first
        // page, the same script-and-finish path as onclick runs and false is returned. Other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mWebView.loadUrl("javascript:App.appreturn();");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript("javascript:App.appreturn();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
