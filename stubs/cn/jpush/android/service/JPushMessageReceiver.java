package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the JPush SDK's message receiver, which apps extend. It only logs what it receives.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only logs, unlike JPush's receiver, which calls the subclass's message methods.
        Log.i("JPushMessageReceiver", "onReceive " + intent.getAction());
    }
}
