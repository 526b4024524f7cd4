package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush push SDK, which no reachable registry serves. There is no push server:
 * each call is logged under tag JPushInterface with what it was given.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias " + sequence + " " + alias);
    }

    /**
     * The callback form: answers with code 0 (success) and the alias it was given.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        Log.i(TAG, "setAlias " + alias);
        callback.gotResult(0, alias, null);
    }
}
