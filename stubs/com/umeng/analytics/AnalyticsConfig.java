/*
 * Stand-in for the Umeng analytics SDK's AnalyticsConfig (outside code that cannot be had here).
 * Plain settings holder: this stand-in sends nothing over the network, so encryption only is kept
 * as a setting.
 */
package com.umeng.analytics;

public final class AnalyticsConfig {

    static volatile boolean encrypt;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
