/*
 * Persists app state in preferences through AppUtils, either as plain values or as Gson JSON
 * strings under fixed keys. Each save method serializes an object to JSON, and the matching get
 * method parses it back, so a getter only sees what its paired saver last wrote under the same
 * key. Getters differ on a missing entry: some return a new empty object, some return null, and
 * the list getter returns an empty list. Login, first-run, cart, badge and notification flags go
 * straight through the typed AppUtils setters and getters.
 */
package ae.symeria.util;

import ae.symeria.SymeriaApplication;
import ae.cyneNix.constants.AppConstants.PrefConstants;
import ae.cyneNix.entities.DropDownData;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.addproduct.AddProductDDResponse;
import ae.cyneNix.entities.buyer.dashboard.CategoryData;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategory;
import ae.cyneNix.entities.buyer.dashboard.GetBuyerDashboardResponse;
import ae.cyneNix.entities.configuration.AppConfigurationDetailResponse;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.sellersummary.SellerSummaryResponse;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

public class LocalDataStore {

    public static void saveStoreData(OpenShopResponse data) {
        Gson gson = new Gson();
        String strJson = gson.toJson(data);
        AppUtils.setPrefs(SymeriaApplication.getInstance(), "OpenShopResponse", strJson);
    }

    /**
     * Returns a new empty OpenShopResponse when nothing is stored. Gson returns null for an empty
     * stored string, so that case still yields null.
     */
    public static OpenShopResponse getShopData() {
        String data = AppUtils.getStringPrefs("OpenShopResponse");
        OpenShopResponse locaData = new OpenShopResponse();
        if (data != null) {
            Gson gson = new Gson();
            locaData = gson.fromJson(data, OpenShopResponse.class);
        }
        return locaData;
    }

    /**
     * Returns null when no user has been saved.
     */
    public static UserData getUserData() {
        String data = AppUtils.getStringPrefs(PrefConstants.USER_DATE);
        if (data != null) {
            Gson gson = new Gson();
            return gson.fromJson(data, UserData.class);
        }
        return null;
    }

    public static void saveUserData(UserData userData) {
        Gson gson = new Gson();
        String strJson = gson.toJson(userData);
        AppUtils.setPrefs(SymeriaApplication.getInstance(), PrefConstants.USER_DATE, strJson);
    }

    public static void saveToken(String token) {
        AppUtils.setPrefs(SymeriaApplication.getInstance(), PrefConstants.TOKEN, token);
    }

    /**
     * Always returns a non-null list. The length check skips empty and one-character strings, and
     * a parsed object without categories leaves the list empty.
     */
    public static ArrayList<DashboardCategory> getBuyerCategories() {
        ArrayList<DashboardCategory> dashboardCategories = new ArrayList<>();
        String data = AppUtils.getStringPrefs(PrefConstants.DASHBOARD_CATEGORIES);
        if (data != null && data.length() > 1) {
            Gson gson = new Gson();
            CategoryData categories = gson.fromJson(data, CategoryData.class);
            if (categories != null && categories.getDashboardCategories() != null && categories.getDashboardCategories().size() > 0) {
                dashboardCategories.addAll(categories.getDashboardCategories());
            }
        }
        return dashboardCategories;
    }

    public static void saveBuyerCategories(CategoryData cate) {
        Gson gson = new Gson();
        String strJson = gson.toJson(cate);
        AppUtils.setPrefs(SymeriaApplication.getInstance(), PrefConstants.DASHBOARD_CATEGORIES, strJson);
    }

    public static void saveBuyerDashboardData(GetBuyerDashboardResponse response) {
        Gson gson = new Gson();
        String strJson = gson.toJson(response);
        AppUtils.setPrefs(SymeriaApplication.getInstance(), PrefConstants.BUYER_DASHBOARD, strJson);
    }

    public static GetBuyerDashboardResponse getBuyerDashboardData() {
        String data = AppUtils.getStringPrefs(PrefConstants.BUYER_DASHBOARD);
        GetBuyerDashboardResponse response = new GetBuyerDashboardResponse();
        if (data != null) {
            Gson gson = new Gson();
            response = gson.fromJson(data, GetBuyerDashboardResponse.class);
        }
        return response;
    }


    /**
     * Setter overload; the no-argument isLogin below reads the same key.
     */
    public static void isLogin(boolean isLogin) {
        AppUtils.setPrefs(PrefConstants.IS_LOGIN, isLogin);
    }

    public static boolean isLogin() {
        return AppUtils.getBoolPrefs(PrefConstants.IS_LOGIN);
    }

    /**
     * Counts as a first run until setFirstTimeRunFalse stores a non-empty value under the key. The
     * value written is simply the key name itself.
     */
    public static boolean isFirstTimeRun() {
        return TextUtils.isEmpty(AppUtils.getStringPrefs(PrefConstants.IS_FIRST_TIME));
    }

    public static void setFirstTimeRunFalse() {
        AppUtils.setPrefs(PrefConstants.IS_FIRST_TIME, PrefConstants.IS_FIRST_TIME);
    }

    public static void saveDropDownsData(DropDownResponseObject requestObject) {
        Gson gson = new Gson();
        String strJson = gson.toJson(requestObject);
        AppUtils.setPrefs(SymeriaApplication.getInstance(), "DropDownResponseObject", strJson);
    }

    /**
     * Unwraps the stored DropDownResponseObject and returns its data, or null if nothing is stored
     * or the data field is missing.
     */
    public static DropDownData getDropDownData() {
        String data = AppUtils.getStringPrefs("DropDownResponseObject");
        if (data != null) {
            Gson gson = new Gson();
            DropDownResponseObject localData = gson.fromJson(data, DropDownResponseObject.class);
            if (localData != null && localData.getData() != null) {
                return localData.getData();
            }
        }
        return null;
    }

    public static void updateCartCount(int count) {
        AppUtils.setPrefs(PrefConstants.CART_COUNT, count);
    }

    public static int getCartCount() {
        return AppUtils.getIntPrefs(PrefConstants.CART_COUNT);
    }


    public static boolean getIsDotVisibleForSeller() {
        return AppUtils.getBoolPrefs(PrefConstants.IS_DOT_VISIBLE_SELLER);
    }

    public static void setIsDotVisibleForSeller(boolean isSeller) {
        AppUtils.setPrefs(PrefConstants.IS_DOT_VISIBLE_SELLER, isSeller);
    }

    public static boolean getIsDotVisibleForBuyer() {
        return AppUtils.getBoolPrefs(PrefConstants.IS_DOT_VISIBLE_BUYER);
    }

    public static void setIsDotVisibleForBuyer(boolean isSeller) {
        AppUtils.setPrefs(PrefConstants.IS_DOT_VISIBLE_BUYER, isSeller);
    }

    public static void setSellerSide(boolean isSeller) {
        AppUtils.setPrefs(PrefConstants.IS_SELLER, isSeller);
    }

    /**
     * There are three outcomes. It returns "" when no user data is stored or the user isn't logged
     * in, null when logged in but the stored ID is empty, and the ID otherwise. Each getUserData
     * call parses the stored JSON again.
     */
    public static String getUserID() {
        return getUserData() != null && isLogin() ? TextUtils.isEmpty(getUserData().getUserID()) ? null : getUserData().getUserID() : "";
    }

    /**
     * Notifications count as enabled until a value is stored.
     */
    public static boolean isNotificationEnable() {
        return AppUtils.getBoolPrefsWithDefault(PrefConstants.NOTIFICATION, true);
    }

    public static void setNotificationEnabled(boolean enable) {
        AppUtils.setPrefs(PrefConstants.NOTIFICATION, enable);
    }

    public static boolean isGuestUser() {
        return !isLogin();
    }

    /**
     * Same pattern as isFirstTimeRun, but it uses the literal key "IS_FIRST_TIME" instead of the
     * PrefConstants one, and setFirstTimeFalse writes that same literal.
     */
    public static boolean isFirstTime() {
        return TextUtils.isEmpty(AppUtils.getStringPrefs("IS_FIRST_TIME"));
    }

    public static void setFirstTimeFalse() {
        AppUtils.setPrefs("IS_FIRST_TIME", "IS_FIRST_TIME");
    }

    /**
     * Reads true until setFirstTimeFalseAfterLogin stores a value.
     */
    public static boolean isFirstTimeAfterLogin() {
        return AppUtils.getBoolPrefsWithDefault("IS_FIRST_TIME_AFTER_LOGIN", true);
    }

    public static void setFirstTimeFalseAfterLogin(boolean flag) {
        AppUtils.setPrefs("IS_FIRST_TIME_AFTER_LOGIN", flag);
    }

    public static void saveSellerDashboardData(SellerSummaryResponse response) {
        Gson gson = new Gson();
        String strJson = gson.toJson(response);
        AppUtils.setPrefs(SymeriaApplication.getInstance(), PrefConstants.SELLER_DASHBOARD, strJson);
    }

    /**
     * After parsing, the order list is replaced with an empty one, so the cached summary comes
     * back without orders. An empty entry returns a new empty response, and any exception,
     * including a missing data field, returns null.
     */
    public static SellerSummaryResponse getSellerDashboardData() {
        try {
            String data = AppUtils.getStringPrefs(PrefConstants.SELLER_DASHBOARD);
            SellerSummaryResponse response = new SellerSummaryResponse();
            if (data != null && !TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                response = gson.fromJson(data, SellerSummaryResponse.class);
                response.getData().setOrderList(new ArrayList<>());
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing value makes Double.valueOf throw NullPointerException, and a non-numeric one
     * throws NumberFormatException. Both leave vat at 0, so the result is never null. Example: "5"
     * gives 5.0.
     */
    public static Double getVAT() {
        String val = AppUtils.getStringPrefs("VAT");
        double vat = 0;
        try {
            vat = Double.valueOf(val);
        } catch (Exception e) {

        }
        return vat;
    }

    public static void setVAT(String vat) {
        AppUtils.setPrefs("VAT", vat);
    }

    public static void saveAppConfiguration(AppConfigurationDetailResponse response) {
        Gson gson = new Gson();
        String strJson = gson.toJson(response);
        AppUtils.setPrefs(SymeriaApplication.getInstance(), "AppConfigurationDetailResponse", strJson);
    }

    public static AppConfigurationDetailResponse getAppConfiguration() {
        String data = AppUtils.getStringPrefs("AppConfigurationDetailResponse");
        AppConfigurationDetailResponse response = new AppConfigurationDetailResponse();
        // Gson writes a null object as the text "null", so that string is treated like a missing
        // entry. Unlike getShopData, this getter returns null when nothing usable is stored.
        if (data != null && !data.equalsIgnoreCase("null") && !TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            response = gson.fromJson(data, AppConfigurationDetailResponse.class);
            return response;
        }
        return null;
    }

    public static void saveAddProductDropDowns(AddProductDDResponse response) {
        Gson gson = new Gson();
        String json = gson.toJson(response);
        AppUtils.setPrefs(SymeriaApplication.getInstance(), PrefConstants.DROP_DOWNS_DATA, json);
    }

    /**
     * Returns null when nothing is stored.
     */
    public static AddProductDDResponse getAddProductDropDownData() {
        String json = AppUtils.getStringPrefs(PrefConstants.DROP_DOWNS_DATA);
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, AddProductDDResponse.class);
        } else {
            return null;
        }
    }

    public static void ClearBackStackOnBuyerDashboard(boolean isClear) {
        AppUtils.setPrefs(PrefConstants.IS_CLEAR, isClear);
    }

    public static boolean isClearBackStackOnBuyerDashboard() {
        // Unlike the other flag reads in this class, this one passes true as a second argument to
        // getBoolPrefs.
        return AppUtils.getBoolPrefs(PrefConstants.IS_CLEAR, true);
    }
}
