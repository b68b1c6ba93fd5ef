package ae.cyneNix.utils;

import android.content.Context;

/**
 * View size helpers.
 */
public class ViewUtils {

    /**
     * Converts dp to pixels for the screen density, rounded to the nearest pixel.
     */
    public static int convertDpToPixel(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
