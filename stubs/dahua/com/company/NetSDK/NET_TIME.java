package com.company.NetSDK;

/** Stand-in for the Dahua NetSDK (see INetSDK): a date and time. */
public class NET_TIME {
    public long dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond;

    long seconds() {
        return java.time.LocalDateTime.of((int) dwYear, (int) dwMonth, (int) dwDay, (int) dwHour, (int) dwMinute, (int) dwSecond)
                .toEpochSecond(java.time.ZoneOffset.UTC);
    }
}
