package com.talbemex.tss.locationsms;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * Method to check the status of GPS in Device
     */

    public static boolean isGPSOn(Context context) {
        // Reports only whether the GPS provider is enabled in settings, not whether a fix is
        // available.
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsStatus;
    }

    /**
     * Method to check the status of Network (Wifi or Mobile)
     */
    public static boolean isNetworkOn(Context context) {
        // True when the network location provider is enabled; this says nothing about actual
        // connectivity.
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return networkStatus;
    }
}
