/*
 * Static helpers for the app: they store string preferences, format and compare dates, check email
 * and password input, switch the UI locale, load fonts from assets and apply or scale them across
 * view trees, and describe the app version and the device. The only shared state is two static
 * typeface caches, one used by getTypeface and one by the nested FontUtils, and nothing here
 * clears them. The font helpers walk view hierarchies recursively, so one call on a root layout
 * reaches every TextView below it. The date helpers that parse or format print the exception on
 * failure and return a fallback instead of throwing.
 */
package ae.cyneNix.utils;

import ae.cyneNix.constants.AppConstants;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Keyed by asset file name. It holds only typefaces that loaded, so a name that failed is
     * tried again on every call.
     */
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    /**
     * Writes to the app-wide preference file named in AppConstants, which is the same file
     * getStringPrefs reads.
     */
    public static void setPrefs(Context mArgmContext, String mArgKey, String mArgvalue) {
        PreferenceUtility.setPreference(mArgmContext, AppConstants.PrefConstants.APP_PREFS,
                mArgKey, mArgvalue);
    }

    public static String getStringPrefs(Context mArgCtx, String mArgkey) {
        String strPreferenceValue = PreferenceUtility.getPreference(mArgCtx,
                AppConstants.PrefConstants.APP_PREFS, mArgkey);
        return strPreferenceValue;
    }

    /**
     * Formats the current moment in the default time zone with an English locale, so digits and
     * month names stay Latin while the UI is Arabic. An invalid pattern is caught and the method
     * returns null.
     */
    public static String getCurrentDateOrTime(String strFormat) {
        try {
            Date currentDate;
            Calendar now = Calendar.getInstance();
            Locale loc = new Locale("en");
            SimpleDateFormat df = new SimpleDateFormat(strFormat, loc);
            currentDate = now.getTime();
            return df.format(currentDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when the stored language value equals ar, ignoring case. Any other value,
     * including en, gives false.
     */
    public static boolean isArabic(Context mArgCtx) {
        boolean isArabic = false;
        String strLan = Utils.getStringPrefs(mArgCtx, AppConstants.LANGUAGE);
        if (strLan.equalsIgnoreCase("ar")) {
            isArabic = true;
        }
        return isArabic;
    }

    /**
     * Parses the input with one pattern and formats it with the other, both in the same time zone,
     * so the layout changes but the clock time does not. An empty zone id selects the device
     * default, and TimeZone.getTimeZone maps an unknown id to GMT. The zone must not be null. If
     * parsing fails, the input string is returned unchanged.
     */
    public static String convertStringDateFormatFromOneToOther(String mArgInputDate, String mArgInputFormat,
                                                               String mArgExpectedFormat, String mArgTimeZone) {
        DateFormat inputFormat = new SimpleDateFormat(mArgInputFormat);
        DateFormat outputFormat = new SimpleDateFormat(mArgExpectedFormat);
        if (mArgTimeZone.equalsIgnoreCase("")) {
            outputFormat.setTimeZone(TimeZone.getDefault());
            inputFormat.setTimeZone(TimeZone.getDefault());
        } else {
            outputFormat.setTimeZone(TimeZone.getTimeZone(mArgTimeZone));
            inputFormat.setTimeZone(TimeZone.getTimeZone(mArgTimeZone));
        }

        String outputText = mArgInputDate;
        try {
            Date date = inputFormat.parse(mArgInputDate);
            outputText = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return outputText;
    }

    /**
     * Orders two dates by calendar day in the default time zone and ignores the time of day. It
     * returns the year difference if the years differ, else the month difference, else the
     * day-of-month difference, else 0, so only the sign means anything. Example: same year with
     * months 5 and 2 gives 3, and years two apart give 2 whatever the months are.
     */
    public static int compareWithoutTime(Date mArgCurrentDate, Date mArgSecondDate) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(mArgCurrentDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(mArgSecondDate);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDay = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        int compareResultYearOnly = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        int compareResultMonthOnly = cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH);
        int compareResultDateOnly = cal1.get(Calendar.DAY_OF_MONTH) - cal2.get(Calendar.DAY_OF_MONTH);

        if (sameYear) {
            compareResultYearOnly = 0;
        }

        if (sameMonth) {
            compareResultMonthOnly = 0;
        }

        if (sameDay) {
            compareResultDateOnly = 0;
        }

        if (!sameYear) {
            return compareResultYearOnly;
        } else {
            if (sameYear && !sameMonth) {
                return compareResultMonthOnly;
            } else {

                if (sameYear && sameMonth && !sameDay) {
                    return compareResultDateOnly;
                }
            }
        }
        return 0;
    }

    /**
     * Returns true only when the start date is strictly later than the end date, so equal dates
     * give false. If either string fails to parse, the exception is printed and the result is
     * false.
     */
    public static boolean compareDate(String mArgStartDate, String mArgEndDate, String mArgDatePattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(mArgDatePattern);
        Date startDate = new Date();
        Date endDate = new Date();
        boolean isAfter = false;
        try {
            startDate = dateFormat.parse(mArgStartDate);
            endDate = dateFormat.parse(mArgEndDate);
            isAfter = startDate.after(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isAfter;
    }

    /**
     * Rejects null or empty input before matching, and the platform email pattern must match the
     * whole string.
     */
    public static final boolean isValidEmail(CharSequence mArgEmailNumber) {
        if (TextUtils.isEmpty(mArgEmailNumber)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(mArgEmailNumber).matches();
        }
    }

    /**
     * Both checks must pass: at least eight characters and a full match of the app's password
     * pattern.
     */
    public static boolean isValidPassword(CharSequence mArgPassword) {

        Matcher mPasswordMatcher = Pattern.compile(AppConstants.PASSWORD_PATTERN).matcher(mArgPassword);
        mPasswordMatcher.matches();

        if (TextUtils.isEmpty(mArgPassword)
                || mArgPassword.length() < 8
                || !mPasswordMatcher.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Saves the choice with commit, which writes it before the method returns. The code en maps to
     * English (US) and every other code maps to Arabic (Jordan). The locale becomes the JVM
     * default and is pushed into this context's resources.
     */
    public static void changeLanguage(String mArgLang, Context mArgCtx) {

        SharedPreferences pref = mArgCtx.getSharedPreferences(
                "attendance", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("language", mArgLang);
        edit.commit();
        Locale locale;
        if (mArgLang.equalsIgnoreCase("en")) {
            locale = new Locale("en", "US");

        } else {
            locale = new Locale("ar", "JO");
        }
        Locale.setDefault(locale);
        Configuration config = mArgCtx.getResources().getConfiguration();
        config.locale = locale;
        mArgCtx.getResources().updateConfiguration(config, mArgCtx.getResources().getDisplayMetrics());


    }

    /**
     * Loads fonts/ plus the name from assets once and then reuses it. If loading throws, the
     * method returns null and caches nothing.
     */
    public static Typeface getTypeface(String fName, Context ctx) {
        Typeface tface = fontCache.get(fName);
        if (tface == null) {
            try {
                tface = Typeface
                        .createFromAsset(ctx.getAssets(), "fonts/" + fName);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(fName, tface);
        }
        return tface;
    }

    public static class FontUtils {
        private static Map<String, Typeface> TYPEFACE = new HashMap<String, Typeface>();

        /**
         * Uses a cache separate from fontCache. Unlike getTypeface, this method lets a missing
         * asset's exception reach the caller.
         */
        public static Typeface getFonts(Context context, String name) {
            Typeface tf = TYPEFACE.get(name);
            if (tf == null) {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
                TYPEFACE.put(name, tf);
            }
            return tf;
        }

        /**
         * When the loaded typeface is bold itself, BOLD is also passed as the style.
         */
        public static void applyFonts(Context context, String name, TextView... views) {
            Typeface tf = getFonts(context, name);
            for (TextView view : views) {
                if (tf.isBold()) view.setTypeface(tf, Typeface.BOLD);
                else view.setTypeface(tf);
            }
        }

        public static void applyFonts(Context context, String name, View v) {
            applyFonts(getFonts(context, name), v);
        }

        /**
         * Walks ViewGroups depth-first and sets the typeface on every TextView it reaches,
         * including subclasses such as Button and EditText. Each level catches and prints its own
         * exception, so one failing child does not stop its siblings.
         */
        public static void applyFonts(Typeface tf, View v) {
            try {
                if (v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;
                    for (int i = 0; i < vg.getChildCount(); i++)
                        applyFonts(tf, vg.getChildAt(i));
                } else if (v instanceof TextView)
                    ((TextView) v).setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets the typeface on the inner edit text, then uses reflection to reach the paint of the
         * private collapsing-text helper so the floating hint uses the same font. If those private
         * fields are not present, the exception is swallowed and only the edit text changes.
         */
        public static void applyFonts(Context context, String name, TextInputLayout... layouts) {
            Typeface tf = getFonts(context, name);
            for (TextInputLayout textLayout : layouts) {
                //For setting hint font and text
                textLayout.getEditText().setTypeface(tf);
                try {
                    //For setting the collapsing hint font
                    Field mCollapsingTextHelperField = textLayout.getClass().getDeclaredField("mCollapsingTextHelper");
                    mCollapsingTextHelperField.setAccessible(true);
                    Object mCollapsingTextHelper = mCollapsingTextHelperField.get(textLayout);
                    Field mTextPaintField = mCollapsingTextHelper.getClass().getDeclaredField("mTextPaint");
                    mTextPaintField.setAccessible(true);
                    ((TextPaint) mTextPaintField.get(mCollapsingTextHelper)).setTypeface(tf);
                } catch (Exception ex) { }
            }
        }

        /**
         * getTextSize returns pixels, so the new size is also set in pixels: a factor of 1.5 turns
         * 20px into 30px. Each call multiplies the current size, so repeated calls compound.
         */
        public static void applyFontSizes(float factor, TextView... views) {
            for (TextView view : views) {
                float textSize = view.getTextSize();
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * factor);
            }
        }
        /**
         * Applies the same pixel scaling to every TextView found while walking the view tree.
         */
        public static void applyFontSizes(View v, float factor) {
            try {
                if (v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;
                    for (int i = 0; i < vg.getChildCount(); i++)
                        applyFontSizes(vg.getChildAt(i), factor);
                } else if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    float textSize = textView.getTextSize();
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * factor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns this package's versionName, or an empty string if the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Builds the text Android, the release, a dash and a constant name. The name comes from the
     * VERSION_CODES field at the array position equal to the running SDK level. If that lookup
     * throws, for example because the index is past the end of the array, the name part stays
     * empty.
     */
    public static String getDeviceOS() {
        StringBuilder builder = new StringBuilder();
        String version = "";
        try {
            version = Build.VERSION.RELEASE;
        } catch (Exception ignored) { }
        String releaseVersionCode = "";
        try {
            Field[] fields = Build.VERSION_CODES.class.getFields();
            releaseVersionCode = fields[Build.VERSION.SDK_INT].getName();
        } catch (Exception ex) {
        }
        builder.append("Android ").append(version).append(" - ").append(releaseVersionCode);
        return builder.toString();
    }

    /**
     * The prefix check is case-sensitive. A model that already starts with the manufacturer is
     * returned alone; any other model gets the manufacturer and a space in front.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Uppercases only the first character; null or empty input gives an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    enum ClassMember {
        CONSTRUCTOR, FIELD, METHOD, CLASS, ALL
    }
}
