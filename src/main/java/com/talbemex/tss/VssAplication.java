package com.talbemex.tss;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.company.NetSDK.NET_DEVICEINFO_Ex;

/**
 * The manifest's Application: the app-wide Context and the "TSS_Preferences" file.
 */
public class VssAplication extends Application {
    public static VssAplication instance;
    private long loginHandle;
    private NET_DEVICEINFO_Ex deviceInfo;
    private String devName;

    public static VssAplication getInstance() {
        return instance;
    }

    public static SharedPreferences getPrefs() {
        return instance.getSharedPreferences("TSS_Preferences", Context.MODE_PRIVATE);
    }

    /** The Dahua recorder logged in to last: its login handle, device info and name. */
    public long getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(long loginHandle) {
        this.loginHandle = loginHandle;
    }

    public NET_DEVICEINFO_Ex getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(NET_DEVICEINFO_Ex deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
