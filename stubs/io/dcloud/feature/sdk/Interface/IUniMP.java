package io.dcloud.feature.sdk.Interface;

/**
 * Stand-in for the uni mini-program SDK's handle of an opened program (see DCUniMPSDK).
 */
public interface IUniMP {

    String getAppid();
}
