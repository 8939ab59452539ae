/*
 * Converts density-independent pixels to physical pixels using the system display density.
 */
package com.talbemex.tss.customcomponentpin;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class UtilCustomPIn {

    /**
     * For example, 16dp at density 2.0 gives 32px.
     */
    public static float dpToPx(float valueInDp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return valueInDp * metrics.density;
    }
}
