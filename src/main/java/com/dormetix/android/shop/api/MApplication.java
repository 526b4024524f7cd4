/*
 * Keeps the application context in a static field once onCreate runs, so code without a Context
 * can read it. Push starts only when thirdAuthorize is called.
 */
package com.dormetix.android.shop.api;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Application class named in the manifest. It keeps the application context for the DataUtil
 * overloads without a Context.
 */
public class MApplication extends Application {

    /**
     * Null until onCreate has run; getContext hands back whatever is stored at the time of the
     * call.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Starts the third-party push SDK. SplashUI calls this only once privacy consent is given.
     */
    public void thirdAuthorize() {
        JPushInterface.init(this);
    }
}
