package io.dcloud.feature.sdk.Interface;

/**
 * Stand-in for the uni mini-program SDK's close callback (see DCUniMPSDK).
 */
public interface IUniMPOnCloseCallBack {

    void onClose(String appid);
}
