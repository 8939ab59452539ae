package com.talbemex.tss.dahua.common;

import com.company.NetSDK.INetSDK;

/**
 * Starts the Dahua NetSDK once for the whole app.
 */
public class NetSDKLib {
    private static final NetSDKLib instance = new NetSDKLib();
    private boolean initialized;

    public static NetSDKLib getInstance() {
        return instance;
    }

    public synchronized boolean init() {
        if (!initialized) initialized = INetSDK.Init();
        return initialized;
    }
}
