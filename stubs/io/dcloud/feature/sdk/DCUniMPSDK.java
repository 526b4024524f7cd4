package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * Stand-in for the DCloud uni mini-program SDK, a whole engine that no reachable registry serves.
 * It runs no mini-program: it keeps the host's callbacks, and the program it opens plays the
 * program's side, sending events to the host and closing.
 */
public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private IOnUniMPEventCallBack eventCallBack;
    private IUniMPOnCloseCallBack closeCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    /**
     * Ignores the context and starts nothing; the DCloud SDK launches the mini-program's own
     * screen. Here only a handle holding the appid comes back.
     */
    public IUniMP openUniMP(Context context, String appid) {
        return new UniMP(appid);
    }

    /**
     * An opened mini-program.
     */
    public class UniMP implements IUniMP {

        private final String appid;

        UniMP(String appid) {
            this.appid = appid;
        }

        @Override
        public String getAppid() {
            return appid;
        }

        /**
         * Sends an event to the host's callback. Returns what the host passed to invoke, or null.
         */
        public Object sendEvent(String event, Object data) {
            final Object[] reply = new Object[1];
            eventCallBack.onUniMPEventReceive(appid, event, data, new DCUniMPJSCallback() {
                @Override
                public void invoke(Object result) {
                    reply[0] = result;
                }
            });
            return reply[0];
        }

        public void close() {
            closeCallBack.onClose(appid);
        }
    }
}
