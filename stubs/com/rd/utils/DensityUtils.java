/* Stand-in for com.rd (PageIndicatorView library), which no registry serves: a small working replacement. */
package com.rd.utils;

import android.content.res.Resources;

/** Converts sizes using the screen density. */
public class DensityUtils {

    /** Pixels for the given dp, rounded; negative values stay negative. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
