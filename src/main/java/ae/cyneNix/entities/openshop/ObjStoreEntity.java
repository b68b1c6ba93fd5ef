/*
 * Mirrors a store record as Gson reads it from JSON: bilingual names and texts, status flags,
 * operating hours, licence and image references, social links and closure dates. Every accessor
 * passes its field through unchanged except getStoreRating, which turns a null rating into 0.
 * Fields declared as Object, including the nested address, days and bank-detail values, receive
 * whatever generic value Gson builds rather than the typed openshop classes, so callers must
 * inspect or convert them. Dates and times stay as received and are not parsed here.
 */
package ae.cyneNix.entities.openshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjStoreEntity implements Serializable {

    /**
     * Identifiers are Strings, so a numeric JSON id is stored as its text (15 becomes "15") and id
     * comparisons are string comparisons.
     */
    @SerializedName("StoreID")
    @Expose
    private String storeID;
    @SerializedName("merID")
    @Expose
    private String merID;
    @SerializedName("CatID")
    @Expose
    private String catID;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("DescEn")
    @Expose
    private String descEn;
    @SerializedName("DescAr")
    @Expose
    private String descAr;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a string stays a
     * String, a number becomes a Double, true or false a Boolean, and null leaves the field null.
     */
    @SerializedName("SeoName")
    @Expose
    private Object seoName;
    @SerializedName("Link")
    @Expose
    private Object link;
    @SerializedName("Policies")
    @Expose
    private String policies;
    @SerializedName("ShopStatus")
    @Expose
    private String shopStatus;
    /**
     * Boxed Boolean that is null when the key is missing or null, so callers that unbox must check
     * first.
     */
    @SerializedName("IsApproved")
    @Expose
    private Boolean isApproved;
    @SerializedName("IsPublished")
    @Expose
    private Boolean isPublished;
    /**
     * Also an Object: a JSON true arrives as Boolean.TRUE, but a 1 would arrive as the Double 1.0,
     * so callers cannot assume one type.
     */
    @SerializedName("IsAcceptOrder")
    @Expose
    private Object isAcceptOrder;
    @SerializedName("CheckoutDisable")
    @Expose
    private Object checkoutDisable;
    /**
     * A numeric value such as 2 reaches this Object field as the Double 2.0, so equals against an
     * Integer 2 returns false.
     */
    @SerializedName("RowStatusId")
    @Expose
    private Object rowStatusId;
    @SerializedName("LangId")
    @Expose
    private Object langId;
    /**
     * For an Integer field, Gson accepts a whole number such as 5 or 5.0, rejects 5.5 with a parse
     * error, and leaves null when the key is absent.
     */
    @SerializedName("DaysOfOperation")
    @Expose
    private Integer daysOfOperation;
    @SerializedName("StorePartnerId")
    @Expose
    private String storePartnerId;
    @SerializedName("HoursOfOperation")
    @Expose
    private Integer hoursOfOperation;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("ModifiedBy")
    @Expose
    private String modifiedBy;
    /**
     * Dates stay as the server's text with no format enforced, so any parsing happens in callers.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    /**
     * Image fields hold whatever string the server sends for each picture; nothing here loads or
     * checks it.
     */
    @SerializedName("EmirateIdfront")
    @Expose
    private String emirateIdfront;
    @SerializedName("EmirateIdBack")
    @Expose
    private String emirateIdBack;
    /**
     * Start and end times are plain Strings while StoreCloseStartTime and StoreCloseEndTime are
     * Object, so the two kinds of time field can arrive as different Java types.
     */
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("EndTime")
    @Expose
    private String endTime;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("IsEtrader")
    @Expose
    private Object isEtrader;
    /**
     * These three fields are Object even though ObjStoreAddress, ObjStoreDays and
     * ObjMerchantBankDetail exist as typed classes. A JSON object here therefore becomes Gson's
     * generic map of key to value, for example "CityID" mapped to its string, not a typed
     * instance.
     */
    @SerializedName("ObjStoreAddress")
    @Expose
    private Object objStoreAddress;
    @SerializedName("ObjStoreDays")
    @Expose
    private Object objStoreDays;
    @SerializedName("ObjMerchantBankDetail")
    @Expose
    private Object objMerchantBankDetail;
    @SerializedName("UniqueNameEn")
    @Expose
    private String uniqueNameEn;
    @SerializedName("UniqueNameAr")
    @Expose
    private String uniqueNameAr;
    @SerializedName("FacebookURL")
    @Expose
    private String facebookURL;
    @SerializedName("YoutubeURL")
    @Expose
    private String youtubeURL;
    @SerializedName("TwitterURL")
    @Expose
    private String twitterURL;
    @SerializedName("InstagramURL")
    @Expose
    private String instagramURL;
    /**
     * Initialized to 0.00, which Gson keeps when the key is absent because it runs the implicit
     * no-argument constructor; an explicit JSON null still replaces it with null.
     */
    @SerializedName("StoreRating")
    @Expose
    private Double storeRating = 0.00;
    @SerializedName("ShopCatNameEn")
    @Expose
    private String shopCatNameEn;
    @SerializedName("ShopCatNameAr")
    @Expose
    private String shopCatNameAr;
    /**
     * An Integer status code, null when absent; the status text fields below are separate strings
     * and are not derived from it here.
     */
    @SerializedName("StoreStatusId")
    @Expose
    private Integer storeStatusId;
    /**
     * Closure start and end are each split into a date String and a time Object, and combining
     * them into one moment is left to callers.
     */
    @SerializedName("StoreCloseStartDate")
    @Expose
    private String storeCloseStartDate;
    @SerializedName("StoreCloseStartTime")
    @Expose
    private Object storeCloseStartTime;
    @SerializedName("StoreCloseEndDate")
    @Expose
    private String storeCloseEndDate;
    @SerializedName("StoreCloseEndTime")
    @Expose
    private Object storeCloseEndTime;
    @SerializedName("PartnerLogo")
    @Expose
    private String PartnerLogo;
    @SerializedName("StoreStatusTextEn")
    @Expose
    private String storeStatusTextEn;


    @SerializedName("StoreStatusTextAr")
    @Expose
    private String storeStatusTextAr;

    /**
     * Licence file, source and file type are three independent strings; nothing here keeps them
     * consistent with one another.
     */
    @SerializedName("LicenseFile")
    @Expose
    private String licenseFile;

    @SerializedName("LicenseSource")
    @Expose
    private String licenseSource;

    @SerializedName("LicenseFileType")
    @Expose
    private String licenseFileType;


    public String getStoreStatusTextEn() {
        return storeStatusTextEn;
    }

    public void setStoreStatusTextEn(String storeStatusTextEn) {
        this.storeStatusTextEn = storeStatusTextEn;
    }

    public String getStoreStatusTextAr() {
        return storeStatusTextAr;
    }

    public void setStoreStatusTextAr(String storeStatusTextAr) {
        this.storeStatusTextAr = storeStatusTextAr;
    }

    public String getPartnerLogo() {
        return PartnerLogo;
    }

    /**
     * The field name is capitalised, so no parameter shadows it and the assignment needs no this.
     */
    public void setPartnerLogo(String partnerLogo) {
        PartnerLogo = partnerLogo;
    }


    public Integer getStoreStatusId() {
        return storeStatusId;
    }

    public void setStoreStatusId(Integer storeStatusId) {
        this.storeStatusId = storeStatusId;
    }

    public String getStoreCloseStartDate() {
        return storeCloseStartDate;
    }

    public void setStoreCloseStartDate(String storeCloseStartDate) {
        this.storeCloseStartDate = storeCloseStartDate;
    }

    public String getStoreCloseEndDate() {
        return storeCloseEndDate;
    }

    public void setStoreCloseEndDate(String storeCloseEndDate) {
        this.storeCloseEndDate = storeCloseEndDate;
    }

    /**
     * Returns the raw Object Gson produced, so callers cast or convert it after checking its
     * runtime type.
     */
    public Object getStoreCloseStartTime() {
        return storeCloseStartTime;
    }

    public void setStoreCloseStartTime(Object storeCloseStartTime) {
        this.storeCloseStartTime = storeCloseStartTime;
    }

    public Object getStoreCloseEndTime() {
        return storeCloseEndTime;
    }

    public void setStoreCloseEndTime(Object storeCloseEndTime) {
        this.storeCloseEndTime = storeCloseEndTime;
    }

    public String getShopCatNameEn() {
        return shopCatNameEn;
    }

    public void setShopCatNameEn(String shopCatNameEn) {
        this.shopCatNameEn = shopCatNameEn;
    }

    public String getShopCatNameAr() {
        return shopCatNameAr;
    }

    public void setShopCatNameAr(String shopCatNameAr) {
        this.shopCatNameAr = shopCatNameAr;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getCatID() {
        return catID;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getDescEn() {
        return descEn;
    }

    public void setDescEn(String descEn) {
        this.descEn = descEn;
    }

    public String getDescAr() {
        return descAr;
    }

    public void setDescAr(String descAr) {
        this.descAr = descAr;
    }

    /**
     * getSeoName and getLink return Object, so a string value must be cast to String by the caller
     * after an instanceof check.
     */
    public Object getSeoName() {
        return seoName;
    }

    public void setSeoName(Object seoName) {
        this.seoName = seoName;
    }

    public Object getLink() {
        return link;
    }

    public void setLink(Object link) {
        this.link = link;
    }

    public String getPolicies() {
        return policies;
    }

    public void setPolicies(String policies) {
        this.policies = policies;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    /**
     * Returns null, not false, when the key was absent; Boolean.TRUE.equals(getIsApproved())
     * avoids the unboxing failure.
     */
    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Boolean getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(Boolean isPublished) {
        this.isPublished = isPublished;
    }

    public Object getIsAcceptOrder() {
        return isAcceptOrder;
    }

    public void setIsAcceptOrder(Object isAcceptOrder) {
        this.isAcceptOrder = isAcceptOrder;
    }

    public Object getCheckoutDisable() {
        return checkoutDisable;
    }

    public void setCheckoutDisable(Object checkoutDisable) {
        this.checkoutDisable = checkoutDisable;
    }

    public Object getRowStatusId() {
        return rowStatusId;
    }

    public void setRowStatusId(Object rowStatusId) {
        this.rowStatusId = rowStatusId;
    }

    public Object getLangId() {
        return langId;
    }

    public void setLangId(Object langId) {
        this.langId = langId;
    }

    public Integer getDaysOfOperation() {
        return daysOfOperation;
    }

    public void setDaysOfOperation(Integer daysOfOperation) {
        this.daysOfOperation = daysOfOperation;
    }

    public String getStorePartnerId() {
        return storePartnerId;
    }

    public void setStorePartnerId(String storePartnerId) {
        this.storePartnerId = storePartnerId;
    }

    public Integer getHoursOfOperation() {
        return hoursOfOperation;
    }

    public void setHoursOfOperation(Integer hoursOfOperation) {
        this.hoursOfOperation = hoursOfOperation;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getEmirateIdfront() {
        return emirateIdfront;
    }

    public void setEmirateIdfront(String emirateIdfront) {
        this.emirateIdfront = emirateIdfront;
    }

    public String getEmirateIdBack() {
        return emirateIdBack;
    }

    public void setEmirateIdBack(String emirateIdBack) {
        this.emirateIdBack = emirateIdBack;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public Object getIsEtrader() {
        return isEtrader;
    }

    public void setIsEtrader(Object isEtrader) {
        this.isEtrader = isEtrader;
    }

    /**
     * Returns the generic value Gson stored, not an ObjStoreAddress, unless a caller put one in
     * through the setter. A JSON object comes back as a map, so casting it to ObjStoreAddress
     * throws ClassCastException.
     */
    public Object getObjStoreAddress() {
        return objStoreAddress;
    }

    /**
     * Accepts any object, so code can store a typed ObjStoreAddress here, and getObjStoreAddress
     * then returns that same instance.
     */
    public void setObjStoreAddress(Object objStoreAddress) {
        this.objStoreAddress = objStoreAddress;
    }

    public Object getObjStoreDays() {
        return objStoreDays;
    }

    public void setObjStoreDays(Object objStoreDays) {
        this.objStoreDays = objStoreDays;
    }

    public Object getObjMerchantBankDetail() {
        return objMerchantBankDetail;
    }

    public void setObjMerchantBankDetail(Object objMerchantBankDetail) {
        this.objMerchantBankDetail = objMerchantBankDetail;
    }

    /**
     * Unique names are kept as sent; this class does not enforce uniqueness.
     */
    public String getUniqueNameEn() {
        return uniqueNameEn;
    }

    public void setUniqueNameEn(String uniqueNameEn) {
        this.uniqueNameEn = uniqueNameEn;
    }

    public String getUniqueNameAr() {
        return uniqueNameAr;
    }

    public void setUniqueNameAr(String uniqueNameAr) {
        this.uniqueNameAr = uniqueNameAr;
    }

    /**
     * Social link fields are stored exactly as received, and no URL format is checked here.
     */
    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public String getYoutubeURL() {
        return youtubeURL;
    }

    public void setYoutubeURL(String youtubeURL) {
        this.youtubeURL = youtubeURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public void setInstagramURL(String instagramURL) {
        this.instagramURL = instagramURL;
    }


    /**
     * Unboxes the Double field; a rating sent as JSON null reads back as 0.
     */
    public double getStoreRating() {
        return storeRating == null ? 0.00 : storeRating;
    }

    /**
     * Takes a primitive, so a rating set here can never be null; the value is boxed into the
     * Double field.
     */
    public void setStoreRating(double storeRating) {
        this.storeRating = storeRating;
    }

    /**
     * The licence getters return the stored strings; a null from any of them means that key was
     * missing or null in the JSON, or was never set.
     */
    public String getLicenseFile() {
        return licenseFile;
    }

    public void setLicenseFile(String licenseFile) {
        this.licenseFile = licenseFile;
    }

    public String getLicenseFileType() {
        return licenseFileType;
    }

    public void setLicenseFileType(String licenseFileType) {
        this.licenseFileType = licenseFileType;
    }

    public String getLicenseSource() {
        return licenseSource;
    }

    public void setLicenseSource(String licenseSource) {
        this.licenseSource = licenseSource;
    }
}
