package io.dcloud.feature.unimp;

/**
 * Stand-in for the uni mini-program SDK's reply channel to the program (see DCUniMPSDK).
 */
public abstract class DCUniMPJSCallback {

    public abstract void invoke(Object data);
}
