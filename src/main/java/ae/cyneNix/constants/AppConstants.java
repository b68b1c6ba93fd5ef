package ae.cyneNix.constants;

import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * App-wide constants: preference keys, intent extras and actions, date patterns, font asset names
 * (files under assets/fonts/), plus a few values set at run time (login flag, user and language
 * ids, selected menu index, last known location).
 */
public class AppConstants {

    /**
     * English first: it is the default when the device language is not supported.
     */
    public static final List<Locale> SUPPORTED_LOCALES = Arrays.asList(new Locale("en"), new Locale("ar"));

    // Preference keys (APP_PREFS file)
    public static final String LANGUAGE = "language";
    private static final String UNIQUE_ID = "unique_id";

    // Set at app start from the stored values
    public static boolean isLOGIN = false;
    public static String USER_ID = " ";
    /** "1" English, "2" Arabic. */
    public static String LANGUAGE_ID = "1";
    public static String ONE_SIGNAL_PLAYER_ID = "";
    public static int MENU_SELECTED_INDEX = 0;

    // Intent extras and broadcast actions
    public static final String INTENT_IS_DOT_VISIBLE = "is_dot_visible";
    public static final String INTENT_IS_ON_NOTIFICATION_CLICK_FOR_CHAT = "is_on_notification_click_for_chat";
    public static final String INTENT_IS_ON_NOTIFICATION_CLICK_FOR_GENERAL = "is_on_notification_click_for_general";
    public static final String INTENT_IS_UPDATE_PHONE = "is_update_phone";
    public static final String INTENT_NOTIFICATION_CLICK_EXTRAS = "notification_click_extras";
    public static final String INTENT_SOCIAL_DATA = "social_data";
    public static final String NOTIFICATION_ACTION = "ae.symeria.NOTIFICATION_ACTION";

    // Date patterns: server date, server date-time, and the display forms
    public static final String DATE_SEND_FORMAT = "yyyy-MM-dd";
    public static final String DATE_WEB_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_DISPLAY = "dd-MM-yyyy";
    public static final String DATE_DISPLAY_2 = "dd MMM yyyy";
    public static final String DATE_DISPLAY_MONTH_YEAR = "MMMM yyyy";
    public static final String TIME_DATE_FORMAT = "hh:mm a";

    // Font assets
    public static final String FONT_REGULAR = "Roboto-Regular.ttf";
    public static final String FONT_MEDIUM = "Roboto-Medium.ttf";
    public static final String FONT_NUMERIC_CARD = "OCR-A.ttf";
    public static final String FONT_EXTRA_LIGHT_POP = "Poppins-ExtraLight.ttf";
    public static final String FONT_LIGHT_POP = "Poppins-Light.ttf";
    public static final String FONT_REGULAR_POP = "Poppins-Regular.ttf";
    public static final String FONT_MEDIUM_POP = "Poppins-Medium.ttf";
    public static final String FONT_SEMI_BOLD_POP = "Poppins-SemiBold.ttf";
    public static final String FONT_BOLD_POP = "Poppins-Bold.ttf";
    public static final String ARABIC_FONT_REGULAR = "NotoSansArabic-Regular.ttf";
    public static final String ARABIC_FONT_MEDIUM = "NotoSansArabic-Medium.ttf";
    public static final String ARABIC_FONT_BOLD = "NotoSansArabic-Bold.ttf";

    /** At least 8 characters with at least one letter and one digit. */
    public static final String PASSWORD_PATTERN = "^(?=.*[A-Za-z])(?=.*\\d).{8,}$";
    /** Search text shorter than this is not sent. */
    public static final int SearchThreashold = 3;
    /** Ids of the terms documents for GetTermsConditions. */
    public static final String T_N_C_BUYER_ID = "1";
    public static final String T_N_C_SELLER_ID = "2";
    public static final int TYPING_TIMEOUT_IN_SECONDS = 10;
    public static final int VIDEO_MAX_SECONDS = 30;

    /**
     * Id of this installation, used for the guest cart. Made on first use and kept in preferences.
     */
    public static String getMyUniqueId(Context context) {
        String id = Utils.getStringPrefs(context, UNIQUE_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            Utils.setPrefs(context, UNIQUE_ID, id);
        }
        return id;
    }

    /**
     * Last known location, set by the map screens and sent with the product filter.
     */
    public static class LATLNG {
        public static double LATITUTDE = 0;
        public static double LONGITUDE = 0;
    }

    /**
     * Preference keys and the bundle/intent keys used between screens.
     */
    public static class PrefConstants {
        public static final String APP_PREFS = "app_prefs";

        public static final String TOKEN = "token";
        public static final String IS_LOGIN = "is_login";
        public static final String IS_SELLER = "is_seller";
        public static final String USER_DATE = "user_data";
        public static final String FCM_TOKEN = "fcm_token";
        public static final String ONE_SIGNAL_APP_ID = "one_signal_app_id";
        public static final String IS_FIRST_TIME = "is_first_time_run";
        public static final String IS_CLEAR = "is_clear";
        public static final String NOTIFICATION = "notification";
        public static final String CART_COUNT = "cart_count";
        public static final String IS_DOT_VISIBLE_BUYER = "is_dot_visible_buyer";
        public static final String IS_DOT_VISIBLE_SELLER = "is_dot_visible_seller";
        public static final String DASHBOARD_CATEGORIES = "dashboard_categories";
        public static final String BUYER_DASHBOARD = "buyer_dashboard";
        public static final String SELLER_DASHBOARD = "seller_dashboard";
        public static final String DROP_DOWNS_DATA = "drop_downs_data";

        public static final String SIGN_UP_DATA = "sign_up_data";
        public static final String CREATE_SHOP = "create_shop";
        public static final String isAgreement = "is_agreement";
        public static final String GOTO_CART_LISTING_AFTER_LOGIN = "goto_cart_listing_after_login";
        public static final String GOTO_GUEST_CHECKOUT_AFTER_LOGIN = "goto_guest_checkout_after_login";
        public static final String NOTIFICATION_LAUNCH_URL = "launchURL";
        public static final String NOTIFICATION_LAUNCH_URL_TYPE = "launchURLType";
        public static final String PAYMENT_DATA = "payment_data";
        public static final String PRODUCT_ID = "product_id";
        public static final String SELLER_PRODUCT = "seller_product";
        public static final String VARIANT_MODEL = "variant_model";
        public static final String STORE_DELIVERY_DETAIL = "store_delivery_detail";
        public static final String ADDRESS_DATA = "address_data";
        public static final String MAKE_DEFULT = "make_default";
        public static final String IS_FROM_ADDRESS = "is_from_address";
    }

    /**
     * Extras and local broadcast actions of the chat and profile screens.
     */
    public static class Intents {
        public static final String ATTACHMENT = "attachment";
        public static final String PROFILE_UPDATED = "ae.symeria.PROFILE_UPDATED";
    }

    public static class Chat {
        /** Firestore collection holding one document per conversation. */
        public static final String MainChatNode = "conversations";
    }

    public static class LoaderStyle {
        /** Indicator class name for AVLoadingIndicatorView.setIndicator. */
        public static final String BallPulseIndicator = "BallPulseIndicator";
    }

    /**
     * Outside web pages the web view treats specially.
     */
    public static class WebServices {
        /** Courier tracking page, loaded as is (never through the PDF viewer). */
        public static final String SKY_NET_URL = "";
    }
}
