/*
 * Static helpers the app calls from its screens: reading text and check state from Android views,
 * marking labels as required, showing snackbars, resolving a content or file Uri to a path,
 * forgiving string-to-number parsing, and many date conversions between the server and display
 * patterns held in the constants. The helpers keep no state, and each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads. Most converters return an empty
 * string for null input and swallow parse errors, handing back their starting default instead, so
 * callers get a blank value rather than an exception.
 */
package ae.cyneNix.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CommonUtils {

    /**
     * The private constructor blocks instances, so every member is reached statically.
     */
    private CommonUtils() {
    }

    /**
     * Display and server patterns reused by the converters below; the server date-time pattern has
     * no fraction and no zone part.
     */
    public static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy";
    public static final String DISPLAY_TIME_FORMAT = "hh:mm a";
    public static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    public static final String SERVER_TIME_FORMAT = "HH:mm:ss";

    /**
     * The message shows for Snackbar.LENGTH_LONG; the view only has to be one from which Snackbar
     * can find a parent to attach to.
     */
    public static void showSnackBarMsg(View coordinatorLayout, String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Gives "" for a null EditText; otherwise the text is trimmed at both ends.
     */
    public static String getEditTextView(EditText editText) {
        if (editText != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    /**
     * Calling toString on the Spanned from Html.fromHtml keeps only the characters, so the result
     * is the plain text " *" and the red colour is not carried.
     */
    public static String requiredSign() {
        return " " + Html.fromHtml("<font color='#FF0000'>*</font>").toString();
    }

    /**
     * Unlike getEditTextView there is no null check, so the view must not be null.
     */
    public static String getTextView(TextView editText) {
        return editText.getText().toString().trim();
    }

    public static boolean getChkBoxValue(CheckBox chkBox) {
        return chkBox.isChecked();
    }

    /**
     * A "content" Uri is resolved by querying the MediaStore DATA column and reading the first
     * row. A "file" Uri returns its path directly. Any other scheme returns null.
     */
    public static String getPath(Context context, Uri uri) {
        String result = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = null;
            try {
                // If the query returns null or the column is absent, the exception is swallowed
                // and the method returns null.
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // An empty cursor leaves the result null.
                if (cursor.moveToFirst()) {
                    result = cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                // The cursor is closed on every path, including after a swallowed exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            result = uri.getPath();
        }
        return result;
    }

    public static String getFileExtention(String fileName) {
        String extension = "";

        // The last dot is used, so "archive.tar.gz" gives "gz"; i > 0 makes a leading-dot name
        // such as ".hidden" give "", and a name with no dot also gives "".
        int i = fileName.lastIndexOf('.');
        if (i > 0) {
            extension = fileName.substring(i + 1);
        }
        return extension;
    }

    /**
     * Non-numeric, null or out-of-range input falls back to 0; for example "12a" gives 0 and "42"
     * gives 42.
     */
    public static int convertStringToInt(String myInt) {
        int num = 0;
        try {
            num = Integer.parseInt(myInt);
        } catch (Exception err) {
        }
        return num;
    }

    /**
     * Behaves the same as convertStringToInt: a parse failure gives 0.
     */
    public static int getValue(String myInt) {
        int num = 0;
        try {
            num = Integer.parseInt(myInt);
        } catch (Exception err) {
        }
        return num;
    }

    /**
     * String.valueOf on a primitive does not throw, so this always returns the decimal text, e.g.
     * 7 becomes "7".
     */
    public static String setDigit(long myInt) {
        String value = "";
        try {
            value = String.valueOf(myInt);
        } catch (Exception err) {
        }
        return value;
    }

    /**
     * Returns Java's double text form, e.g. 2.0 becomes "2.0" and 1e10 becomes "1.0E10".
     */
    public static String setFloat(double myInt) {
        String value = "";
        try {
            value = String.valueOf(myInt);
        } catch (Exception err) {
        }
        return value;
    }

    /**
     * Reads the server date-time pattern, parsed with the device's default locale, and writes "dd
     * MMMM yyyy" with full English month names; a parse failure gives "".
     */
    public static String convertMeetingDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * Despite the parameter, this runs the same conversion as convertMeetingDate.
     */
    public static String currentDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * Example: "22:20:00" parses to 22:20 and formats as "10:20 PM"; the date part defaults to the
     * epoch day and is not written.
     */
    public static String convertMeetingTime(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_TIME_FORMAT); // 22:20:00
            SimpleDateFormat targetFormat = new SimpleDateFormat(DISPLAY_TIME_FORMAT, Locale.US); // 10:00 PM
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;

    }

    /**
     * Returns the weekday name for a server date-time string, or "" on null or failure.
     */
    public static String convertMeetingDay(String MeetingDate) {
        String newDay = "";
        if (MeetingDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            DateFormatSymbols dfs = new DateFormatSymbols();
            // getWeekdays leaves index 0 empty, and Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7
            // (Saturday), so the value indexes the array directly. Names follow the default
            // locale.
            String[] weekdays = dfs.getWeekdays();
            Date originalDate = originalFormat.parse(MeetingDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(originalDate);
            newDay = weekdays[cal.get(Calendar.DAY_OF_WEEK)]; // Wednesday

        } catch (Exception err) {
        }
        return newDay;

    }

    /**
     * Input must carry a fraction after the seconds to match ".SS", because a string without it
     * fails and gives "". Output is "dd/MM/yyyy".
     */
    public static String convertDateFormat(String oldDate) {
        String newDate = "";
        if (oldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date originalDate = originalFormat.parse(oldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * Turns "dd/MM/yyyy" into "dd MMM yyyy" with short English month names. SimpleDateFormat is
     * lenient by default, so an out-of-range day or month rolls over instead of failing.
     */
    public static String convertFullDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat targetFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    /**
     * Formats the current time with the fractional server-style pattern; that string is what is
     * returned.
     */
    public static String currentDate() {
        String newDate = "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            String format = originalFormat.format(new Date());
            newDate = format;
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * Same input rule as convertDateFormat(String), requiring the ".SS" fraction, but the output
     * uses full month names.
     */
    public static String convertDisplayDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    /**
     * Parses "dd/MM/yyyy" to a Date at local midnight; null input or a parse failure gives null.
     */
    public static Date getDateObject(String OldDate) {
        SimpleDateFormat originalFormat;
        Date originalDate = null;
        if (OldDate == null)
            return null;
        try {
            originalFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            originalDate = originalFormat.parse(OldDate);

        } catch (Exception err) {
        }
        return originalDate;
    }

    /**
     * Reverse of the display pattern: parses "dd MMM yyyy" with English month abbreviations,
     * giving null on failure.
     */
    public static Date getDateCalenderObject(String OldDate) {
        SimpleDateFormat originalFormat;
        Date originalDate = null;
        if (OldDate == null)
            return null;
        try {
            originalFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.US);
            originalDate = originalFormat.parse(OldDate);

        } catch (Exception err) {
        }
        return originalDate;
    }

    public static String convertOnlyDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * "dd/MM/yyyy" to "dd MMMM yyyy"; compare convertFullDate, which writes the short month.
     */
    public static String convertCalenderFullDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    public static String convertFilterDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    /**
     * Reorders "dd/MM/yyyy" into the server's "yyyy-MM-dd".
     */
    public static String convertForServerDateFormat(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat targetFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * Today's date in the server "yyyy-MM-dd" pattern, from the device clock and timezone.
     */
    public static String dummyServerDate() {
        String newDate = "";
        try {

            SimpleDateFormat targetFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
            Date currentDate = new Date();
            newDate = targetFormat.format(currentDate);

        } catch (Exception err) {
        }
        return newDate;

    }

    /**
     * Inverse of convertForServerDateFormat: "yyyy-MM-dd" becomes "dd/MM/yyyy".
     */
    public static String convertLocalDateFormat(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_DATE_FORMAT);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * Swaps month-first input "MM/dd/yyyy" to day-first "dd/MM/yyyy".
     */
    public static String convertToFilterDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * Turns the display pattern "dd MMM yyyy" into month-first "MM/dd/yyyy".
     */
    public static String convertToServerDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.US);
            SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;


    }

    /**
     * Swaps day-first "dd/MM/yyyy" to month-first "MM/dd/yyyy".
     */
    public static String convertToFilterServerDate(String OldDate) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    /**
     * Null input gives "", but a parse failure returns the placeholder "00-00-0000 00:00", so
     * callers may see either blank or placeholder.
     */
    public static String convertDateTimeFormat(String OldDate) {
        String newDate = "00-00-0000 00:00";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    /**
     * Same placeholder rule as convertDateTimeFormat; output is "yyyy-MM-dd HH:mm" with a 24-hour
     * clock.
     */
    public static String convertDateTimeFormatSelected(String OldDate) {
        String newDate = "00-00-0000 00:00";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    /**
     * Parses with a caller-supplied pattern in the US locale. An invalid pattern or unparsable
     * input returns the placeholder "00-00-0000 00:00" rather than "".
     */
    public static String convertDateFormat(String OldDate,String OldFormat) {
        String newDate = "00-00-0000 00:00";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(OldFormat,Locale.US);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    /**
     * Fully general form: both patterns come from the caller, and any failure, including an
     * invalid pattern, gives "".
     */
    public static String convertDateFormat(String OldDate,String OldFormat,String NewFormat) {
        String newDate = "";
        if (OldDate == null)
            return "";
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat(OldFormat,Locale.US);
            SimpleDateFormat targetFormat = new SimpleDateFormat(NewFormat, Locale.US);
            Date originalDate = originalFormat.parse(OldDate);
            newDate = targetFormat.format(originalDate);
        } catch (Exception err) {
        }
        return newDate;
    }

    /**
     * Never returns null: null input or any failure yields the current moment, so callers cannot
     * tell a failure from "now".
     */
    public static Date convertDate(String OldDate,String OldFormat) {
        Date originalDate;
        try{
            if (OldDate == null)
                return new Date();
            SimpleDateFormat originalFormat = new SimpleDateFormat(OldFormat,Locale.US);
            originalDate = originalFormat.parse(OldDate);
        }catch (Exception err) {
            originalDate = new Date();
        }
        return originalDate;
    }

    /**
     * Milliseconds since the epoch for local midnight of a "dd/MM/yyyy" date. Null gives 0, and a
     * parse failure prints the stack trace and also gives 0.
     */
    public static long getTimeInMillis(String OldDate) {
        if (OldDate == null)
            return 0;
        long inMilliseconds = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date mDate = sdf.parse(OldDate);
            inMilliseconds = mDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inMilliseconds;
    }

    /**
     * Parse failure, including null, gives 0f.
     */
    public static float convertStringToFloat(String myFloat) {
        float num = 0;
        try {
            num = Float.parseFloat(myFloat);
        } catch (Exception err) {
        }
        return num;
    }

    /**
     * Parse failure, including null or a value outside the long range, gives 0.
     */
    public static long convertStringToLong(String myLong) {
        long num = 0;
        try {
            num = Long.parseLong(myLong);
        } catch (Exception err) {
        }
        return num;
    }

    /**
     * Returns 0.0 when ValidUtils.isNullOrEmptyString is true. Otherwise the value goes straight
     * to Double.parseDouble with no catch, so non-numeric text throws NumberFormatException to the
     * caller.
     */
    public static double parseStringToDecimal(String strDecimal) {

        if (ValidUtils.isNullOrEmptyString(strDecimal)) {
            return 0.0d;
        }

        double parsedValue = 0.0d;
        parsedValue = Double.parseDouble(strDecimal);

        return parsedValue;
    }

    /**
     * Zero and negative values both give "", so 0.0 and -3.5 are indistinguishable from no value;
     * 2.5 gives "2.5".
     */
    public static String parseDecimalToString(double aDecimal) {
        String parsedValue = "";

        if (aDecimal <= 0) {
            return parsedValue;
        }

        parsedValue = Double.toString(aDecimal);

        return parsedValue;
    }

    /**
     * The label must have at least one character, because an empty label makes the span start at
     * -1 and setSpan throws. The text is upper-cased manually and the view's all-caps mode is
     * turned off, so the span survives; only the final character, such as a trailing "*", turns
     * red.
     */
    public static void setFieldMandatory(TextView textView) {
        String label = textView.getText().toString();
        textView.setAllCaps(false);
        Spannable spannable = new SpannableString(label.toUpperCase());

        spannable.setSpan(new ForegroundColorSpan(Color.RED), label.length() - 1, label.length(),
                         Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannable);

    }

    /**
     * Formats a Date into the server date-time pattern without fraction or zone; null gives "".
     */
    public static String convertToServerDateTime(Date originalDate){
        String newDate = "";
        if (originalDate == null)
            return "";
        try {
            SimpleDateFormat targetFormat = new SimpleDateFormat(SERVER_DATE_TIME_FORMAT, Locale.US);
            newDate = targetFormat.format(originalDate);
        }catch(Exception err){
        }
        return newDate;
    }

    /**
     * Replaces null with "" and leaves other strings unchanged.
     */
    public static String setString(String aString) {
     return aString==null?"":aString;
    }

    /**
     * Replaces null with "0", so numeric parsers downstream receive a digit string.
     */
    public static String setStringDigit(String aString) {
        return aString==null?"0":aString;
    }
}
