package com.talbemex.tss.dahua.module;

import com.company.NetSDK.INetSDK;

/**
 * Logs in to a Dahua recorder through the P2P service: the service maps the device (serial number and port) to a local
 * port, and the login goes there.
 */
public class P2PLoginModule extends IPLoginModule {
    private int mLocalPort = 0;

    public boolean startP2pService(String server, String serverPort, String serverUsername, String serverPassword,
                                   String deviceId, String devicePort, String deviceUsername, String devicePassword) {
        stopP2pService();
        try {
            mLocalPort = INetSDK.StartP2PService(server, serverPort, deviceId, Integer.parseInt(devicePort));
        } catch (NumberFormatException e) {
            mLocalPort = 0;
        }
        if (mLocalPort == 0) mErrorCode = INetSDK.GetLastError();
        return mLocalPort != 0;
    }

    public boolean isServiceStarted() {
        return mLocalPort != 0;
    }

    public boolean login(String username, String password) {
        return login("127.0.0.1", String.valueOf(mLocalPort), username, password);
    }

    public void stopP2pService() {
        if (mLocalPort != 0) INetSDK.StopP2PService(mLocalPort);
        mLocalPort = 0;
    }
}
