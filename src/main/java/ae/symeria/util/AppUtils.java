package ae.symeria.util;

import ae.symeria.R;
import ae.symeria.SymeriaApplication;
import ae.symeria.activities.auth.LoginActivity;
import ae.symeria.activities.auth.SignUpActivity;
import ae.symeria.base.BaseActivity;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.fragments.orders.OrderStatus;
import ae.symeria.seller.activities.OpenShopActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.velvelio.activities.SignInActivityV1;
import ae.velvelio.dialogs.OTPDialogV1;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.constants.AppConstants.PrefConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.ObjUserEntity;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.buyer.dashboard.BannerList;
import ae.cyneNix.entities.productlist.ObjProductImage;
import ae.cyneNix.entities.productlist.ProductListModel;
import ae.cyneNix.utils.CommonUtils;
import ae.cyneNix.utils.CustomToast;
import ae.cyneNix.utils.Utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * App-side helpers: preferences (the APP_PREFS file that Utils and PreferenceUtility also use),
 * language, money and date texts, images, keyboard, view gravity for right-to-left Arabic, and the
 * account steps shared by screens (sign-in, guest checkout, sign-out, switching to the seller
 * side). Amounts read "AED 12.00" in English and "12.00 AED" in Arabic, always with Latin digits.
 */
public class AppUtils {

    /** OneSignal tag keys that let the server address one buyer and one shop. */
    private static final String TAG_USER_ID = "UserID";
    private static final String TAG_STORE_ID = "StoreID";
    /** Text size the size offsets of the amount texts are counted from, in sp. */
    private static final float BASE_TEXT_SP = 14f;

    /** Largest size Picasso decodes images to; the display size, refreshed by initImageLoader. */
    private static int maxImageLoadWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private static int maxImageLoadHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PrefConstants.APP_PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(SymeriaApplication.getInstance());
    }

    public static void setPrefs(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPrefs(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setPrefs(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setPrefs(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String getStringPrefs(String key) {
        return prefs().getString(key, null);
    }

    public static boolean getBoolPrefs(String key) {
        return prefs().getBoolean(key, false);
    }

    public static boolean getBoolPrefs(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static boolean getBoolPrefsWithDefault(String key, boolean defaultValue) {
        return getBoolPrefs(key, defaultValue);
    }

    public static int getIntPrefs(String key) {
        return prefs().getInt(key, 0);
    }

    /**
     * True while the stored side is the seller's.
     */
    public static boolean isSeller() {
        return getBoolPrefs(PrefConstants.IS_SELLER);
    }

    // ---------------------------------------------------------------- language

    /**
     * The stored language, "en" or "ar". Before one is stored, Arabic devices get "ar" and all
     * others "en".
     */
    public static String getLanguage(Context context) {
        String language = getStringPrefs(AppConstants.LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            language = "ar".equals(context.getResources().getConfiguration().locale.getLanguage()) ? "ar" : "en";
        }
        return language;
    }

    /**
     * Like Utils.isArabic, only the stored value counts; the context may be null.
     */
    public static boolean isArabic(Context context) {
        return "ar".equalsIgnoreCase(getStringPrefs(AppConstants.LANGUAGE));
    }

    /**
     * Stores the language and applies it to the activity and the application resources. Screens
     * already shown keep their texts until they are built again; BaseActivity applies the stored
     * language to every new screen.
     */
    public static void changeLanguage(String language, Activity activity) {
        setPrefs(AppConstants.LANGUAGE, language);
        AppConstants.LANGUAGE_ID = "ar".equalsIgnoreCase(language) ? "2" : "1";
        Locale locale = new Locale(language);
        for (Resources resources : Arrays.asList(activity.getResources(), activity.getApplicationContext().getResources())) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * The Arabic value when the app is in Arabic, else the English one; an empty value falls back
     * to the other language.
     */
    public static String getRespectiveLanguageValueIfNotNull(String valueEn, String valueAr) {
        String preferred = isArabic(null) ? valueAr : valueEn;
        String other = isArabic(null) ? valueEn : valueAr;
        return !TextUtils.isEmpty(preferred) ? preferred : other;
    }

    public static String getRespectiveLanguageValueIfNotNull(Context context, String valueEn, String valueAr) {
        return getRespectiveLanguageValueIfNotNull(valueEn, valueAr);
    }

    /**
     * The server's message in the app language, or null when it sent none.
     */
    public static String getServerMessage(Context context, BaseResponseObject response) {
        return getRespectiveLanguageValueIfNotNull(context, response.getMessage(), response.getMessageAr());
    }

    // ---------------------------------------------------------------- numbers and amounts

    /**
     * Latin digits with thousands separators and exactly the given number of decimals.
     */
    private static String formatNumber(double value, int fractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(value);
    }

    private static String withCurrency(String amount, Context context) {
        String aed = context.getString(R.string.aed_);
        return isArabic(context) ? amount + " " + aed : aed + " " + amount;
    }

    /**
     * The currency label and the amount are sized separately, each as an offset in sp from a
     * 14sp text: (-2, -3) gives 12sp and 11sp, (5, 6) gives 19sp and 20sp.
     */
    private static CharSequence sizedAmount(String prefix, double value, int fractionDigits, Context context, int currencySizeOffset, int amountSizeOffset) {
        return sized(prefix, value, fractionDigits, context, new RelativeSizeSpan((BASE_TEXT_SP + currencySizeOffset) / BASE_TEXT_SP),
                new RelativeSizeSpan((BASE_TEXT_SP + amountSizeOffset) / BASE_TEXT_SP));
    }

    private static CharSequence sized(String prefix, double value, int fractionDigits, Context context, Object currencySpan, Object amountSpan) {
        String amount = formatNumber(value, fractionDigits);
        String aed = context.getString(R.string.aed_);
        String text = prefix + withCurrency(amount, context);
        SpannableString spannable = new SpannableString(text);
        int aedStart = text.lastIndexOf(aed);
        int amountStart = text.lastIndexOf(amount);
        spannable.setSpan(currencySpan, aedStart, aedStart + aed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(amountSpan, amountStart, amountStart + amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String getNumberTextWithAED(double value, Context context) {
        return withCurrency(formatNumber(value, 2), context);
    }

    public static String getNumberTextWithAED(double value, int fractionDigits, Context context) {
        return withCurrency(formatNumber(value, fractionDigits), context);
    }

    public static String getNumberTextWithAED(String prefix, double value, Context context) {
        return prefix + getNumberTextWithAED(value, context);
    }

    /**
     * The amount is sized by the offset, the currency label keeps the text size.
     */
    public static CharSequence getNumberTextWithAED(double value, Activity activity, int amountSizeOffset) {
        return sizedAmount("", value, 2, activity, 0, amountSizeOffset);
    }

    public static CharSequence getNumberTextWithAED(double value, Context context, int currencySizeOffset, int amountSizeOffset) {
        return sizedAmount("", value, 2, context, currencySizeOffset, amountSizeOffset);
    }

    public static CharSequence getNumberTextWithAED(String prefix, double value, Activity activity, int currencySizeOffset, int amountSizeOffset) {
        return sizedAmount(prefix, value, 2, activity, currencySizeOffset, amountSizeOffset);
    }

    /**
     * Product-card form: as getNumberTextWithAED with offsets, but a whole amount drops its
     * decimals, so 25.00 reads "AED 25" while 25.50 stays "AED 25.50".
     */
    public static CharSequence getNumberTextWithAED_V1(double value, Context context, int currencySizeOffset, int amountSizeOffset) {
        return sizedAmount("", value, value == Math.floor(value) ? 0 : 2, context, currencySizeOffset, amountSizeOffset);
    }

    /**
     * Plain text at the view's own size, with the given number of decimals; takes whole-number
     * prices (filter ranges) as well as decimal ones.
     */
    public static String getNumberTextWithAEDDefaultSize(Number value, Context context, int fractionDigits) {
        return withCurrency(formatNumber(value.doubleValue(), fractionDigits), context);
    }

    /**
     * Sizes from dimension resources: the currency label at currencySizeRes, the amount at
     * amountSizeRes.
     */
    public static CharSequence getNumberTextWithCustomSize(double value, Activity activity, int currencySizeRes, int amountSizeRes) {
        return sized("", value, 2, activity, new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(currencySizeRes)),
                new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(amountSizeRes)));
    }

    /**
     * Large form for totals: the amount at 1.25 times the text size.
     */
    public static CharSequence getNumberTextAEDL(double value, Context context) {
        return sized("", value, 2, context, new RelativeSizeSpan(1f), new RelativeSizeSpan(1.25f));
    }

    /**
     * Small form for charges: the currency label at 0.75 times the text size.
     */
    public static CharSequence getNumberTextAEDS(double value, Context context) {
        return sized("", value, 2, context, new RelativeSizeSpan(0.75f), new RelativeSizeSpan(1f));
    }

    /**
     * Two decimals with separators, e.g. "1,250.00". A missing value counts as 0.
     */
    public static String getNumberText(Double value) {
        return formatNumber(value == null ? 0 : value, 2);
    }

    public static String getNumberText(Double value, int fractionDigits) {
        return formatNumber(value == null ? 0 : value, fractionDigits);
    }

    public static String getNumberText(String value) {
        return formatNumber(getNumberValue(value), 2);
    }

    /**
     * Up to the given number of decimals and no trailing zeros: 10.0 gives "10", 12.5 gives "12.5".
     */
    public static String getNumberWithCustomFraction(Double value, int maxFractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(maxFractionDigits);
        return format.format(value == null ? 0 : value);
    }

    /**
     * Reads a typed or formatted number; separators are ignored, text that is not a number gives 0.
     */
    public static double getNumberValue(String value) {
        try {
            return Double.parseDouble(value.replace(",", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Rounds to two decimals, halves up: 10.005 gives 10.01.
     */
    public static double getNumberValue(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static float getFloatValues(double value) {
        return (float) value;
    }

    public static boolean isNumeric(String text) {
        return text != null && text.trim().matches("-?\\d+(\\.\\d+)?");
    }

    // ---------------------------------------------------------------- dates

    public static String getCurrentDateOrTime(String format) {
        return Utils.getCurrentDateOrTime(format);
    }

    /**
     * Re-formats a date text; an empty zone means the device zone. On any failure the input comes
     * back unchanged.
     */
    public static String convertOneDateStringFormatToAnother(String date, String inputFormat, String outputFormat, String timeZone) {
        try {
            SimpleDateFormat input = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
            SimpleDateFormat output = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
            TimeZone zone = TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
            input.setTimeZone(zone);
            output.setTimeZone(zone);
            return output.format(input.parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Milliseconds of a date text; a text that cannot be read gives the current time.
     */
    public static long convertStringDateTimeInMillis(String date, String format, String timeZone) {
        try {
            SimpleDateFormat input = new SimpleDateFormat(format, Locale.ENGLISH);
            input.setTimeZone(TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone));
            return input.parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    public static String getDate(long timeInMillis, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(timeInMillis));
    }

    /**
     * Day header of the chat: "Today", "Yesterday" (device language), else the date.
     */
    public static String configureDateFormatter(Activity activity, long timeInMillis) {
        if (DateUtils.isToday(timeInMillis) || DateUtils.isToday(timeInMillis + DateUtils.DAY_IN_MILLIS)) {
            return DateUtils.getRelativeTimeSpanString(timeInMillis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        }
        return DateUtils.formatDateTime(activity, timeInMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * True when date lies between start and end, both included. Texts that cannot be read give
     * false.
     */
    public static boolean inInDateRange(String date, String startDate, String endDate, String format) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            Date day = dateFormat.parse(date);
            return !day.before(dateFormat.parse(startDate)) && !day.after(dateFormat.parse(endDate));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when start is strictly after end.
     */
    public static boolean isStartDateGreaterThanEnd(String startDate, String endDate, String format) {
        return Utils.compareDate(startDate, endDate, format);
    }

    /**
     * True when from is not after to (the same day passes). Texts that cannot be read give false.
     */
    public static boolean validateDateBetweenStringDates(String fromDate, String toDate, String format) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            return !dateFormat.parse(fromDate).after(dateFormat.parse(toDate));
        } catch (ParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- orders

    public static String getDeliveryType(Context context, int deliveryType) {
        if (deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
            return context.getString(R.string.customer_pick_up);
        } else if (deliveryType == DeliveryType.SHOP_DELIVERY.getIntValue()) {
            return context.getString(R.string.shop_delivery);
        }
        return context.getString(R.string.symeria_delivery);
    }

    /**
     * Status name; pick-up orders read "ready for pick-up" and "picked up" where delivery orders
     * read "ready for delivery" (shop delivery: "out for delivery") and "delivered".
     */
    private static String getStatusText(Context context, int status, Integer deliveryType) {
        boolean pickUp = deliveryType != null && deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue();
        boolean shopDelivery = deliveryType != null && deliveryType == DeliveryType.SHOP_DELIVERY.getIntValue();
        int text;
        switch (OrderStatus.values()[status]) {
            case ACCEPTED: text = R.string.str_accepted; break;
            case IN_PROCESS: text = R.string.str_in_process; break;
            case OUT_FOR_DELIVERY: text = pickUp ? R.string.str_ready_for_pickup : shopDelivery ? R.string.str_out_for_delivery : R.string.str_ready_for_delivery; break;
            case DELIVERED: text = pickUp ? R.string.str_order_picked_up : R.string.str_delivered; break;
            case REJECTED: text = R.string.str_rejected; break;
            case RETURN_REQUESTED: text = R.string.str_return_requested; break;
            case RETURN_ACCEPTED: text = R.string.str_return_accepted; break;
            case RETURN_IN_PROCESS: text = R.string.str_return_in_process; break;
            case RETURNED: text = R.string.str_returned; break;
            default: text = R.string.str_received;
        }
        return context.getString(text);
    }

    /**
     * Status label with its coloured round background, as in the order lists; suffix is appended
     * to the name, e.g. " : 05/01/2024".
     */
    public static void setOrderStatus(Context context, Integer status, TextView textView, Integer deliveryType, String suffix) {
        int[] backgrounds = {R.drawable.blue_bg_round, R.drawable.blue_bg_round, R.drawable.green_bg_round, R.drawable.in_process_bg,
                R.drawable.ready_for_delivery_bg_round, R.drawable.delivered_bg_round, R.drawable.red_bg_round, R.drawable.return_requested,
                R.drawable.return_accepted, R.drawable.return_in_process, R.drawable.returned};
        textView.setText(getStatusText(context, status, deliveryType) + suffix);
        textView.setBackground(ContextCompat.getDrawable(context, backgrounds[status]));
    }

    /**
     * Status name in the status colour, as in the order timelines; received and accepted keep the
     * view's own colour.
     */
    public static void setCurrentStatus(Activity activity, Integer status, TextView textView, Integer deliveryType, String suffix) {
        int[] colors = {0, 0, 0, R.color.color_in_process, R.color.color_ready_for_delivery, R.color.color_delivered, R.color.color_red_,
                R.color.color_return_requested, R.color.color_return_accepted, R.color.color_return_in_process, R.color.color_returned};
        textView.setText(getStatusText(activity, status, deliveryType) + suffix);
        if (colors[status] != 0) {
            textView.setTextColor(ContextCompat.getColor(activity, colors[status]));
        }
    }

    // ---------------------------------------------------------------- images

    public static int getPlaceHolder() {
        return R.drawable.placeholder;
    }

    public static int getErrorPlaceHolder() {
        return R.drawable.stub_image;
    }

    public static int getPicassoMaxImageLoadWidth() {
        return maxImageLoadWidth;
    }

    public static int getPicassoMaxImageLoadHeight() {
        return maxImageLoadHeight;
    }

    /**
     * Sets the largest decode size of remote images to the size of the app's display. Picasso
     * itself is set up by SymeriaApplication.
     */
    public static void initImageLoader(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        maxImageLoadWidth = metrics.widthPixels;
        maxImageLoadHeight = metrics.heightPixels;
    }

    /**
     * Loads with Picasso, scaled down to the display width unless fullSize is set (the image
     * viewer). An empty URL shows the placeholder.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, boolean fullSize) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        RequestCreator request = Picasso.get().load(url).placeholder(placeholder).error(placeholder);
        if (!fullSize) {
            request.resize(maxImageLoadWidth, 0).onlyScaleDown();
        }
        request.into(imageView);
    }

    public static void loadImageWithPicasso(Activity activity, String url, int placeholder, ImageView imageView) {
        loadImage(activity, url, imageView, placeholder, false);
    }

    /**
     * The product's pictures as pager items, in the order the server lists them.
     */
    public static ArrayList<BannerList> getImagePath(ProductListModel product) {
        ArrayList<BannerList> images = new ArrayList<>();
        if (product.getObjProductImages() != null) {
            for (ObjProductImage image : product.getObjProductImages()) {
                if (!TextUtils.isEmpty(image.getFilePath())) {
                    BannerList banner = new BannerList();
                    banner.setImageSrc(image.getFilePath());
                    banner.setImageSrcAr(image.getFilePath());
                    images.add(banner);
                }
            }
        }
        return images;
    }

    /**
     * Writes a JPEG of at most 1280 px on its longer side into the cache and returns its path; a
     * file that cannot be decoded is returned as it was.
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        int longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longerSide > 1280) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * 1280f / longerSide)),
                    Math.max(1, Math.round(bitmap.getHeight() * 1280f / longerSide)), true);
        }
        File file = new File(SymeriaApplication.getInstance().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return filePath;
        }
    }

    public static String getRealPathFromURI(Activity activity, Uri uri) {
        return CommonUtils.getPath(activity, uri);
    }

    // ---------------------------------------------------------------- screen and views

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Colours the status bar; lightStatusBar gives dark icons for light colours.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Text starts on the right in Arabic and on the left otherwise; the vertical gravity is kept.
     */
    public static void setTextViewGravity(TextView... textViews) {
        for (TextView textView : textViews) {
            int side = isArabic(textView.getContext()) ? Gravity.RIGHT : Gravity.LEFT;
            textView.setGravity((textView.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | side);
        }
    }

    public static void setEditTextGravity(EditText... editTexts) {
        setTextViewGravity(editTexts);
    }

    public static void setEditTextGravityCenterVerticalAndStart(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setGravity(Gravity.CENTER_VERTICAL | (isArabic(editText.getContext()) ? Gravity.RIGHT : Gravity.LEFT));
        }
    }

    /**
     * Puts the button circle and the text on the reading side of the language.
     */
    public static void setRadioButtonGravity(RadioButton first, RadioButton second) {
        for (RadioButton radioButton : Arrays.asList(first, second)) {
            radioButton.setLayoutDirection(isArabic(radioButton.getContext()) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
        setTextViewGravity(first, second);
    }

    /**
     * Mirrors a direction icon in Arabic.
     */
    public static void setRespectiveImageViewScale(ImageView imageView, Context context) {
        imageView.setScaleX(isArabic(context) ? -1 : 1);
    }

    /**
     * Shows the text, or gives the view visibilityIfEmpty when there is none.
     */
    public static void setTextWithVisibility(TextView textView, int visibilityIfEmpty, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(visibilityIfEmpty);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Medium (or regular) font of the app language on every tab title present.
     */
    public static void applyTabsFont(Context context, TabLayout tabLayout, boolean medium) {
        String name = isArabic(context) ? (medium ? AppConstants.ARABIC_FONT_MEDIUM : AppConstants.ARABIC_FONT_REGULAR)
                : (medium ? AppConstants.FONT_MEDIUM_POP : AppConstants.FONT_REGULAR_POP);
        Typeface typeface = Utils.getTypeface(name, context);
        if (typeface != null) {
            Utils.FontUtils.applyFonts(typeface, tabLayout);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        manager.hideSoftInputFromWindow((focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // ---------------------------------------------------------------- validation

    public static boolean isValidEmail(String email) {
        return Utils.isValidEmail(email);
    }

    /**
     * An empty field, or one holding only its preset start (e.g. "https://www.facebook.com/"),
     * passes; anything else must be a web address.
     */
    public static boolean isValidOrEmptyEditTextUrl(EditText editText, String presetStart) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) || text.equalsIgnoreCase(presetStart.trim()) || Patterns.WEB_URL.matcher(text).matches();
    }

    // ---------------------------------------------------------------- messages

    public static void showErrorToast(Context context, String message) {
        CustomToast.makeText(context, message, CustomToast.LENGTH_LONG, 3).show();
    }

    /**
     * One-button message with a success tick or an error sign.
     */
    public static void showOkDialog(Context context, FragmentManager fragmentManager, String message, boolean isSuccess) {
        MessageDialog messageDialog = new MessageDialog(context, message);
        messageDialog.setButtonTitle(context.getString(R.string.ok));
        messageDialog.setButtonsVisibilityGone(true, false);
        messageDialog.setImageLogoResource(isSuccess ? R.drawable.ic_done_tick_green : R.drawable.ico_error);
        messageDialog.show(fragmentManager, "MessageDialog");
    }

    public static void copyTextToClipboard(Context context, String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void copyTextToClipboard(Activity activity, String text) {
        copyTextToClipboard(activity, text, activity.getString(R.string.copied_to_clipboard));
    }

    // ---------------------------------------------------------------- outside apps

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void openDialer(Activity activity, String phoneNumber) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void openExternalBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the link in the given app when it is installed, else in the browser.
     */
    private static void openInApp(Context context, String url, String appPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(appPackage);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openInstagram(Context context, String link) {
        openInApp(context, link, "com.instagram.android");
    }

    public static void sendToWhatsApp(Context context, String url) {
        openInApp(context, url, "com.whatsapp");
    }

    /**
     * Saves the document into Downloads through the system download manager, which shows the
     * progress and the finished file.
     */
    public static void downloadDocument(Context context, String url, String title) {
        String fileName = URLUtil.guessFileName(url, null, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(TextUtils.isEmpty(title) ? fileName : title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(context, fileName, Toast.LENGTH_SHORT).show();
    }

    /**
     * Base of the public shop pages; the shop's unique name or id follows it.
     */
    public static String getBaseWebViewURL(Context context) {
        return context.getString(R.string.web_base_url);
    }

    // ---------------------------------------------------------------- push notifications

    /**
     * Tags this device in OneSignal with the signed-in user's id and, for a shop owner, the store
     * id, so pushes for either reach it; clear removes both tags (guest or signed out).
     */
    public static void updateTagsToOneSignalWithBothIDs(Activity activity, boolean clear) {
        UserData userData = LocalDataStore.getUserData();
        if (clear || userData == null) {
            OneSignal.deleteTags(Arrays.asList(TAG_USER_ID, TAG_STORE_ID));
            return;
        }
        try {
            JSONObject tags = new JSONObject();
            tags.put(TAG_USER_ID, userData.getUserID());
            tags.put(TAG_STORE_ID, TextUtils.isEmpty(userData.getStoreID()) ? "" : userData.getStoreID());
            OneSignal.sendTags(tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears this app's notifications, and with them the launcher badge, once the user's chats
     * are open.
     */
    public static void clearBadge(String userId) {
        OneSignal.clearOneSignalNotifications();
    }

    // ---------------------------------------------------------------- account

    /**
     * Sign-in or registration succeeded: stores the token (when sent), the login flag and the
     * user, sets the buyer side and restarts the buyer dashboard as a new task. A checkout that
     * asked for sign-in resumes at the cart (the pending flag is passed on, then reset).
     */
    public static void loginSuccessActions(Context context, LoginResponseObject loginObject) {
        if (!TextUtils.isEmpty(loginObject.getData().getToken())) {
            LocalDataStore.saveToken(loginObject.getData().getToken());
        }
        LocalDataStore.isLogin(true);
        LocalDataStore.saveUserData(loginObject.getData());
        LocalDataStore.setSellerSide(false);
        AppConstants.isLOGIN = true;
        AppConstants.USER_ID = TextUtils.isEmpty(loginObject.getData().getUserID()) ? " " : loginObject.getData().getUserID();

        Intent intent = new Intent(context, BuyerDashBoardActivity.class);
        intent.putExtra(PrefConstants.SIGN_UP_DATA, loginObject.getData());
        intent.putExtra(PrefConstants.GOTO_CART_LISTING_AFTER_LOGIN, SymeriaApplication.getGotoPaymentOnLogin);
        SymeriaApplication.getGotoPaymentOnLogin = false;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * "Continue as guest" at checkout: the buyer dashboard restarts and opens the guest address
     * form.
     */
    public static void performGuestCheckout(Context context) {
        LocalDataStore.setSellerSide(false);
        Intent intent = new Intent(context, BuyerDashBoardActivity.class);
        intent.putExtra(PrefConstants.GOTO_GUEST_CHECKOUT_AFTER_LOGIN, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The buyer sign-in screen opening on its registration form.
     */
    public static Intent getRegisterIntent(Context context) {
        return new Intent(context, SignInActivityV1.class).putExtra("INTENT_OPEN_REGISTER", true);
    }

    /**
     * The seller sign-up form.
     */
    public static Intent getSellerSignUpIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    /**
     * Sign-up details for the seller OTP step, from a user the server returned; null when there is
     * no user or no phone number to send the code to.
     */
    public static SignUpCallObject getSignUpObject(LoginResponseObject loginObject) {
        UserData data = loginObject.getData();
        if (data == null || TextUtils.isEmpty(data.getPhoneNo())) {
            return null;
        }
        ObjUserEntity user = new ObjUserEntity();
        user.setFirstName(data.getFirstName());
        user.setLastName(data.getLastName());
        user.setEmail(data.getEmail());
        user.setPhoneNo(data.getPhoneNo());
        SignUpCallObject signUpCallObject = new SignUpCallObject();
        signUpCallObject.setObjUserEntity(user);
        return signUpCallObject;
    }

    /**
     * Shows the seller sign-up OTP dialog; it sends the code at once, and on success stores the
     * user and opens shop creation (seller) or the buyer dashboard.
     */
    public static void showOTPDialogForSellerSignUp(FragmentManager fragmentManager, SignUpCallObject signUpCallObject,
                                                    UserData userData, Function1<Boolean, Unit> onVerified) {
        OTPDialogV1 dialog = OTPDialogV1.getInstance(userData, false, onVerified);
        dialog.setSellerSignUp(true);
        dialog.setSignUpCallObject(signUpCallObject);
        dialog.show(fragmentManager, "OTPDialogV1");
    }

    /**
     * Switches to the seller side: the seller dashboard when the user has a store, else shop
     * creation. Either starts a new task.
     */
    public static void startSellerSide(Activity activity, UserData userData) {
        LocalDataStore.setSellerSide(true);
        Intent intent;
        if (userData != null && Boolean.TRUE.equals(userData.getIsStoreExist())) {
            intent = new Intent(activity, SellerDashboardActivity.class);
        } else {
            intent = new Intent(activity, OpenShopActivity.class);
            intent.putExtra(PrefConstants.CREATE_SHOP, true);
        }
        intent.putExtra(PrefConstants.SIGN_UP_DATA, userData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Signs out of Facebook and Google, so the next social sign-in asks for an account again.
     */
    public static void socialLogout(Context context) {
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    /**
     * Signs the user out: social sessions, push tags, token, user, login flag, side and cart count
     * are cleared, then the app restarts on the guest buyer dashboard, or on the login screen when
     * openLogin is set.
     */
    public static void logoutUser(NavigationDrawerActivity activity, UserData userData, boolean openLogin) {
        socialLogout(activity);
        updateTagsToOneSignalWithBothIDs(activity, true);
        LocalDataStore.saveToken("");
        LocalDataStore.isLogin(false);
        LocalDataStore.saveUserData(null);
        LocalDataStore.setSellerSide(false);
        LocalDataStore.updateCartCount(0);
        AppConstants.isLOGIN = false;
        AppConstants.USER_ID = " ";
        BaseActivity.mUserData = null;

        Intent intent = new Intent(activity, openLogin ? LoginActivity.class : BuyerDashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Fonts by asset name (AppConstants font names); a font that is not in the assets gives null
     * and leaves the views unchanged.
     */
    public static class FontUtils {

        public static Typeface getFonts(Context context, String name) {
            return Utils.getTypeface(name, context);
        }

        public static void applyFonts(Context context, String name, View view) {
            Typeface typeface = getFonts(context, name);
            if (typeface != null) {
                Utils.FontUtils.applyFonts(typeface, view);
            }
        }

        public static void applyFonts(Context context, String name, CountryCodePicker countryCodePicker) {
            Typeface typeface = getFonts(context, name);
            if (typeface != null) {
                countryCodePicker.setTypeFace(typeface);
            }
        }
    }

    public static class KeyBoardHandler {

        public static void showSoftKeyboard(Activity activity) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
