package com.talbemex.tss;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The manifest's Application: the app-wide Context and the "TSS_Preferences" file.
 */
public class VssAplication extends Application {
    public static VssAplication instance;

    public static VssAplication getInstance() {
        return instance;
    }

    public static SharedPreferences getPrefs() {
        return instance.getSharedPreferences("TSS_Preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
