package ae.cyneNix.utils;

import android.content.Context;

/**
 * Reads and writes values in a named private SharedPreferences file.
 */
public class PreferenceUtility {

    public static void setPreference(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public static String getPreference(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Returns false when nothing is stored under key.
     */
    public static boolean getBoolPreference(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
