package com.company.NetSDK;

/** Stand-in for the Dahua NetSDK (see INetSDK): what a login learns of the recorder. */
public class NET_DEVICEINFO_Ex {
    public int byChanNum;
    public byte[] sSerialNumber = new byte[48];
}
