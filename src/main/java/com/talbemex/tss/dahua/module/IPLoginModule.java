/*
 * Wraps one NetSDK login session. login parses the port and calls LoginEx2 with a fresh
 * device-info object, keeping the handle it returns. errorCode holds the last failure. A handle of
 * 0 means no session, and logout resets it to 0 whatever the SDK returns.
 */
package com.talbemex.tss.dahua.module;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;

import java.nio.charset.StandardCharsets;

/**
 * Logs in to a Dahua recorder by its IP address and port.
 */
public class IPLoginModule {
    protected long mLoginHandle = 0;
    protected NET_DEVICEINFO_Ex mDeviceInfo = new NET_DEVICEINFO_Ex();
    protected int mErrorCode = 0;

    public boolean login(String address, String port, String username, String password) {
        int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            // A port that is not a number counts as a network login error, the SDK is not called,
            // and the earlier handle stays as it was.
            mErrorCode = INetSDK.NET_LOGIN_ERROR_NETWORK;
            return false;
        }
        // Gives each attempt a fresh object, so fields from an earlier device do not carry over.
        mDeviceInfo = new NET_DEVICEINFO_Ex();
        mLoginHandle = INetSDK.LoginEx2(address, portNumber, username, password, mDeviceInfo);
        // On success mErrorCode keeps whatever value it held before.
        if (mLoginHandle == 0) mErrorCode = INetSDK.GetLastError();
        return mLoginHandle != 0;
    }

    public boolean logout() {
        if (mLoginHandle == 0) return false;
        boolean result = INetSDK.Logout(mLoginHandle);
        mLoginHandle = 0;
        return result;
    }

    public long getLoginHandle() {
        return mLoginHandle;
    }

    public NET_DEVICEINFO_Ex getDeviceInfo() {
        return mDeviceInfo;
    }

    public String getDeviceName() {
        // trim drops leading and trailing characters up to space, which removes both whitespace
        // and NUL characters around the serial number.
        return new String(mDeviceInfo.sSerialNumber, StandardCharsets.UTF_8).trim();
    }

    public int errorCode() {
        return mErrorCode;
    }
}
