package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Jiguang SDK's data-collection consent switch. It logs the consent it is given.
 */
public class JCollectionAuth {

    /**
     * Only logs here; the Jiguang SDK's setAuth decides whether the SDK may collect data.
     */
    public static void setAuth(Context context, boolean auth) {
        Log.i("JCollectionAuth", "setAuth " + auth);
    }
}
