/*
 * Holds two strings, a status and a signal percentage, set together by the constructor and then
 * read or replaced through plain getters and setters, with no checking or formatting.
 */
package com.talbemex.tss.locationsms;

public class MyLocation {
    String mstatus,mpercentageLevelSignal;

    public MyLocation(String mstatus,String mpercentageLevelSignal) {
        this.mstatus = mstatus;
        this.mpercentageLevelSignal=mpercentageLevelSignal;
    }

    public String getMstatus() {
        return mstatus;
    }

    public void setMstatus(String mstatus) {
        this.mstatus = mstatus;
    }

    public String getMpercentageLevelSignal() {
        return mpercentageLevelSignal;
    }

    public void setMpercentageLevelSignal(String mpercentageLevelSignal) {
        this.mpercentageLevelSignal = mpercentageLevelSignal;
    }
}
