package com.company.NetSDK;

/** Stand-in for the Dahua NetSDK (see INetSDK): receives playback stream data. */
public interface CB_fDataCallBack {
    int invoke(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize);
}
