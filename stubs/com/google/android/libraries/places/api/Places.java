/* Stand-in for com.google.android.libraries.places (Places), which no registry serves in the API the code
 * uses (only 6.x is served): a plain stand-in that only records initialisation. */
package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

/**
 * Places SDK set-up.
 */
public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Context context, String apiKey, Locale locale) {
        initialized = true;
    }
}
