/*
 * Holds app-wide settings bound by Gson from JSON: payment switches and keys, three Double
 * amounts, contact strings, courier text in English and Arabic pairs, home notices and a pair of
 * price-filter bounds. Each field is public and also has a getter and setter, so callers may read
 * either way and see the same value. Gson binds each field by its annotated key rather than its
 * Java name. Wrapper-typed fields stay null when a key is missing, while the two int fields fall
 * back to their initial values.
 */
package ae.cyneNix.entities.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reaches the app as the data member of AppConfigurationResponse. As a top-level class with an
 * implicit no-argument constructor, Gson runs the field initializers before filling in the keys
 * present.
 */
public class AppConfigurationDetailResponse {

    /**
     * If NoOfVariant is absent the initializer keeps 3. A JSON null also leaves 3, because Gson
     * skips null for primitive fields.
     */
    @SerializedName("NoOfVariant")
    @Expose
    public int noOfVariant = 3;

    /**
     * With no key this reads 0, unlike noOfVariant, so code using it as a count sees zero rather
     * than a fallback.
     */
    @SerializedName("ProductImages")
    @Expose
    public int productImages;

    /**
     * The show flags are Boolean wrappers that stay null when absent, so unboxing a missing flag
     * into a boolean throws NullPointerException.
     */
    @SerializedName("ShowPayment")
    @Expose
    public Boolean showPayment;

    @SerializedName("PaymentMode")
    @Expose
    public String paymentMode;

    @SerializedName("ShowCOD")
    @Expose
    public Boolean showCOD;

    /**
     * The amount fields, like the filter bounds below, are Double and null when absent. Arithmetic
     * on a getter result unboxes it and throws on null.
     */
    @SerializedName("SymeriaCOD")
    @Expose
    public Double symeriaCOD;

    @SerializedName("PhoneNumber")
    @Expose
    public String phoneNumber;

    @SerializedName("HelpEmail")
    @Expose
    public String helpEmail;

    @SerializedName("WhatsappNumber")
    @Expose
    public String whatsappNumber;

    @SerializedName("Landline")
    @Expose
    public String landline;

    @SerializedName("SymeriaPostalAddress")
    @Expose
    public String symeriaPostalAddress;

    @SerializedName("PaytabsKey")
    @Expose
    public String paytabsKey;

    @SerializedName("PaytabsUser")
    @Expose
    public String paytabsUser;

    /**
     * The Java name differs from the key: the JSON value PaytabmerchantId lands in
     * paytabsProfileID. A search for the key finds only this annotation, and the accessors follow
     * the Java name.
     */
    @SerializedName("PaytabmerchantId")
    @Expose
    public String paytabsProfileID;

    @SerializedName("CourierLogo")
    @Expose
    public String courierLogo;

    @SerializedName("CourierTextEn")
    @Expose
    public String courierTextEn;

    @SerializedName("CourierTextAr")
    @Expose
    public String courierTextAr;

    @SerializedName("CourierURL")
    @Expose
    public String courierURL;

    /**
     * This field's name starts with a capital letter, which is why its setter assigns it without
     * this.
     */
    @SerializedName("SymeriaMarketUrl")
    @Expose
    public String SymeriaMarketUrl;

    @SerializedName("ShopDeliveryCOD")
    @Expose
    public Double shopDeliveryCOD;

    @SerializedName("ShowHomeNoti")
    @Expose
    public Boolean showHomeNoti;

    @SerializedName("HomeNotiEn")
    @Expose
    public String homeNotiEn;

    @SerializedName("HomeNotiAr")
    @Expose
    public String homeNotiAr;

    @SerializedName("CustomerPickupCOD")
    @Expose
    public Double customerPickupCOD;

    /**
     * Both bounds are stored exactly as received and may be null independently of each other.
     */
    @SerializedName("MinFilterPrice")
    @Expose
    public Double minFilterPrice;

    @SerializedName("MaxFilterPrice")
    @Expose
    public Double maxFilterPrice;

    /**
     * The keys ShowNotiTextEn and ShowNotiTextAr bind to notificationTextEn and
     * notificationTextAr. These are separate from homeNotiEn and homeNotiAr, which come from the
     * HomeNoti keys.
     */
    @SerializedName("ShowNotiTextEn")
    @Expose
    public String notificationTextEn;

    @SerializedName("ShowNotiTextAr")
    @Expose
    public String notificationTextAr;

    /**
     * The accessors for isNotify are getNotify and setNotify, so the bean property is notify while
     * the JSON key is IsNoti.
     */
    @SerializedName("IsNoti")
    @Expose
    public Boolean isNotify;

    public Double getCustomerPickupCOD() {
        return customerPickupCOD;
    }

    public void setCustomerPickupCOD(Double customerPickupCOD) {
        this.customerPickupCOD = customerPickupCOD;
    }

    public Double getSymeriaCOD() {
        return symeriaCOD;
    }

    public void setSymeriaCOD(Double symeriaCOD) {
        this.symeriaCOD = symeriaCOD;
    }

    public Double getShopDeliveryCOD() {
        return shopDeliveryCOD;
    }

    public void setShopDeliveryCOD(Double shopDeliveryCOD) {
        this.shopDeliveryCOD = shopDeliveryCOD;
    }

    public Double getMinFilterPrice() {
        return minFilterPrice;
    }

    public void setMinFilterPrice(Double minFilterPrice) {
        this.minFilterPrice = minFilterPrice;
    }

    public Double getMaxFilterPrice() {
        return maxFilterPrice;
    }

    public void setMaxFilterPrice(Double maxFilterPrice) {
        this.maxFilterPrice = maxFilterPrice;
    }

    /**
     * Returns a primitive, so it is never null, unlike the Boolean and Double getters; it is 3
     * unless the JSON or setNoOfVariant changed it.
     */
    public int getNoOfVariant() {
        return noOfVariant;
    }

    public void setNoOfVariant(int noOfVariant) {
        this.noOfVariant = noOfVariant;
    }

    public int getProductImages() {
        return productImages;
    }

    public void setProductImages(int productImages) {
        this.productImages = productImages;
    }

    public String getNotificationTextEn() {
        return notificationTextEn;
    }

    public void setNotificationTextEn(String notificationTextEn) {
        this.notificationTextEn = notificationTextEn;
    }

    public String getNotificationTextAr() {
        return notificationTextAr;
    }

    public void setNotificationTextAr(String notificationTextAr) {
        this.notificationTextAr = notificationTextAr;
    }

    /**
     * Returns the wrapper as stored and gives null when IsNoti was missing.
     */
    public Boolean getNotify() {
        return isNotify;
    }

    public void setNotify(Boolean notify) {
        isNotify = notify;
    }

    public String getPaytabsKey() {
        return paytabsKey;
    }

    public void setPaytabsKey(String paytabsKey) {
        this.paytabsKey = paytabsKey;
    }

    public String getPaytabsUser() {
        return paytabsUser;
    }

    public void setPaytabsUser(String paytabsUser) {
        this.paytabsUser = paytabsUser;
    }

    public String getCourierLogo() {
        return courierLogo;
    }

    public void setCourierLogo(String courierLogo) {
        this.courierLogo = courierLogo;
    }

    public String getCourierTextEn() {
        return courierTextEn;
    }

    public void setCourierTextEn(String courierTextEn) {
        this.courierTextEn = courierTextEn;
    }

    public String getCourierTextAr() {
        return courierTextAr;
    }

    public void setCourierTextAr(String courierTextAr) {
        this.courierTextAr = courierTextAr;
    }

    public String getCourierURL() {
        return courierURL;
    }

    public void setCourierURL(String courierURL) {
        this.courierURL = courierURL;
    }

    public String getSymeriaMarketUrl() {
        return SymeriaMarketUrl;
    }

    public void setSymeriaMarketUrl(String symeriaMarketUrl) {
        SymeriaMarketUrl = symeriaMarketUrl;
    }

    public Boolean getShowPayment() {
        return showPayment;
    }

    public void setShowPayment(Boolean showPayment) {
        this.showPayment = showPayment;
    }

    public Boolean getShowCOD() {
        return showCOD;
    }

    public void setShowCOD(Boolean showCOD) {
        this.showCOD = showCOD;
    }

    public Boolean getShowHomeNoti() {
        return showHomeNoti;
    }

    public void setShowHomeNoti(Boolean showHomeNoti) {
        this.showHomeNoti = showHomeNoti;
    }

    public String getHomeNotiEn() {
        return homeNotiEn;
    }

    public void setHomeNotiEn(String homeNotiEn) {
        this.homeNotiEn = homeNotiEn;
    }

    public String getHomeNotiAr() {
        return homeNotiAr;
    }

    public void setHomeNotiAr(String homeNotiAr) {
        this.homeNotiAr = homeNotiAr;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHelpEmail() {
        return helpEmail;
    }

    public void setHelpEmail(String helpEmail) {
        this.helpEmail = helpEmail;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public void setWhatsappNumber(String whatsappNumber) {
        this.whatsappNumber = whatsappNumber;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public String getSymeriaPostalAddress() {
        return symeriaPostalAddress;
    }

    public void setSymeriaPostalAddress(String symeriaPostalAddress) {
        this.symeriaPostalAddress = symeriaPostalAddress;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * The value read here comes from the JSON key PaytabmerchantId.
     */
    public String getPaytabsProfileID() {
        return paytabsProfileID;
    }

    public void setPaytabsProfileID(String paytabsProfileID) {
        this.paytabsProfileID = paytabsProfileID;
    }
}
