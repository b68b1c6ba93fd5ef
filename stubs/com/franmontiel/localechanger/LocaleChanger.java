/* Stand-in for com.franmontiel.localechanger (LocaleChanger), which no registry serves: a small working replacement. */
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.List;
import java.util.Locale;

/**
 * Keeps the app in one of its supported locales. The current locale is stored in
 * SharedPreferences; on first start it is the first supported locale with the system's language,
 * else the first supported locale.
 */
public class LocaleChanger {
    private static final String PREFS_NAME = "LocaleChanger";
    private static final String KEY_LOCALE = "locale";
    private static Context appContext;
    private static List<Locale> supportedLocales;
    private static Locale locale;

    /** Picks the stored locale if still supported, else the best match, and applies it. */
    public static void initialize(Context context, List<Locale> supportedLocales) {
        appContext = context.getApplicationContext();
        LocaleChanger.supportedLocales = supportedLocales;
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_LOCALE, null);
        locale = stored != null && supportedLocales.contains(Locale.forLanguageTag(stored))
                ? Locale.forLanguageTag(stored) : matchSystemLocale();
        prefs.edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        applyLocale();
    }

    public static Locale getLocale() {
        return locale;
    }

    /** Re-applies the current locale after the system configuration changed. */
    public static void onConfigurationChanged() {
        applyLocale();
    }

    private static Locale matchSystemLocale() {
        String language = Locale.getDefault().getLanguage();
        for (Locale supported : supportedLocales) {
            if (supported.getLanguage().equals(language)) return supported;
        }
        return supportedLocales.get(0);
    }

    private static void applyLocale() {
        Locale.setDefault(locale);
        Resources resources = appContext.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
