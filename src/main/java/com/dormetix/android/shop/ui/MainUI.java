/*
 * Hosts a uni-app mini program opened through DCUniMPSDK and links its events to JPush aliases.
 * onCreate registers the SDK callbacks first. It then schedules the mini program to open 500 ms
 * later and an alias check 5000 ms later. JPUSH_ALIAS and JPUSH_LOGOUT events set or clear the
 * alias and record the state in the "loginAlias" preference, which the delayed check reads.
 * Closing the mini program ends the whole process.
 */
package com.dormetix.android.shop.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.dormetix.android.shop.R;
import com.dormetix.android.shop.utils.DataUtil;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.HashMap;
import java.util.Set;

public class MainUI extends Activity {

    /**
     * Maps each opened mini program's appid to its handle. startUniApp adds to it and onDestroy
     * empties it.
     */
    HashMap<String, IUniMP> mUniMPCaches = new HashMap<>();
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // This runs before startUniApp, so both callbacks are registered before the delayed open
        // takes place.
        initUniAPPData();
        startUniApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUniMPCaches.clear();
    }

    private void initUniAPPData() {
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback) {
                Log.i("cs", "onUniMPEventReceive    event=" + event);
                // The data is cast to fastjson's JSONObject, so a payload of any other type throws
                // ClassCastException. Events other than these two are only logged, and their
                // callback is never invoked.
                if ("JPUSH_ALIAS".equals(event)) {
                    JSONObject ob = (JSONObject) data;
                    JPushInterface.setAlias(activity, 1, ob.getString("alias"));
                    DataUtil.setBooleanData("loginAlias", true);
                    callback.invoke("登录成功");
                } else if ("JPUSH_LOGOUT".equals(event)) {
                    // Logout passes an empty alias with the same sequence number 1 as login. It
                    // then stores false, so the 5000 ms check in later runs sets its alias again.
                    JPushInterface.setAlias(activity, 1, "");
                    DataUtil.setBooleanData("loginAlias", false);
                    callback.invoke("退出登录");
                }
            }
        });

        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(new IUniMPOnCloseCallBack() {
            @Override
            public void onClose(String appid) {
                //小程序关闭时彻底退出程序
                finish();
                // System.exit(0) ends the process right after finish, so no activity of this app
                // keeps running once the mini program closes.
                System.exit(0);
            }
        });
    }

    private void startUniApp() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from opening is printed and swallowed. In that case no entry
                    // is added to mUniMPCaches.
                    IUniMP mp = DCUniMPSDK.getInstance().openUniMP(activity, "__UNI__8D5A991");
                    mUniMPCaches.put(mp.getAppid(), mp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);

        // Runs 5000 ms after start, independent of the open above. It leaves in place an alias that a
        // JPUSH_ALIAS event set, in this run or an earlier one, until JPUSH_LOGOUT. The result is
        // only logged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DataUtil.getBooleanData("loginAlias", false)) {
                    return;
                }
                JPushInterface.setAlias(activity, "abd77353", new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        Log.i("jpush", "setAlias: " + code + " " + alias);
                    }
                });
            }
        }, 5000);
    }
}
