package com.company.NetSDK;

/** Stand-in for the Dahua NetSDK (see INetSDK): playback progress. */
public interface CB_fDownLoadPosCallBack {
    void invoke(long lPlayHandle, int dwTotalSize, int dwDownLoadSize);
}
