/*
 * WebView subclass whose constructors all enable JavaScript and install a client. The client keeps
 * link navigation inside this view. After each page finishes, it runs a script that caps every img
 * at the view width and keeps its height proportional.
 */
package com.dormetix.android.shop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MWebViewUtil extends WebView {
    public MWebViewUtil(Context context) {
        super(context);
        initWebData();
    }

    public MWebViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebData();
    }

    public MWebViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebData();
    }


    private void initWebData() {
        getSettings().setJavaScriptEnabled(true);
        // All three constructors end here, so a view inflated from XML gets the same settings as
        // one built in code.
        setWebViewClient(new ArticleWebViewClient());
    }

    //文章图片自适应设置html标签
    private void imgReset() {
        // Runs once per finished page through a javascript: URL. Images the page adds after that
        // are not adjusted.
        this.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{var img = objs[i]; " +
                " img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link in this view
            // instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
