/*
 * Holds one store's record as Gson reads it from JSON or writes it back. Each field is tied to its
 * JSON key by @SerializedName, so a Java field name can change freely, but the annotation string
 * must match the key exactly, including case. Nothing here has logic: every getter returns its
 * field and every setter overwrites it, with no validation, defaults or conversion. The nested
 * address, days and bank-detail objects are mapped by Gson into their own classes in the same
 * pass.
 */
package ae.cyneNix.entities.shopstatus;

import ae.cyneNix.entities.openshop.ObjMerchantBankDetail;
import ae.cyneNix.entities.openshop.ObjStoreAddress;
import ae.cyneNix.entities.openshop.ObjStoreDays;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder that Gson fills by reflection. Every field is a reference type, including
 * the Boolean and Integer ones, so any key left out of the JSON leaves its field null rather than
 * zero or false.
 */
public class StoreStatusObject {

    @SerializedName("StoreID")
    @Expose
    private String storeID;
    /**
     * This key is written in lower camel case, unlike its neighbours. Gson matches keys
     * case-sensitively, so a payload that sends "MerID" would leave this field null.
     */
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
     * Typed as Object, so Gson stores whatever the JSON holds: a String for text, a Double for any
     * number, a Boolean, a map for an object, a list for an array, or null.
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
     * Boolean rather than boolean, so null (key missing or null) stays distinct from false.
     * Unboxing it straight into a boolean throws NullPointerException when it is null.
     */
    @SerializedName("IsApproved")
    @Expose
    private Boolean isApproved;
    @SerializedName("IsPublished")
    @Expose
    private Boolean isPublished;
    @SerializedName("IsAcceptOrder")
    @Expose
    private Boolean isAcceptOrder;
    @SerializedName("CheckoutDisable")
    @Expose
    private Boolean checkoutDisable;
    @SerializedName("RowStatusId")
    @Expose
    private Object rowStatusId;
    @SerializedName("LangId")
    @Expose
    private Object langId;
    /**
     * Whole-number counts are kept as sent. A JSON value such as 1.5 makes Gson's Integer parsing
     * fail instead of being rounded.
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
     * Dates and times stay as the raw strings from the JSON. No format is enforced here, so
     * whoever compares or orders them must parse them first.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("ShopCatNameEn")
    @Expose
    private Object shopCatNameEn;
    @SerializedName("ShopCatNameAr")
    @Expose
    private Object shopCatNameAr;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    @SerializedName("EmirateIdfront")
    @Expose
    private String emirateIdfront;
    @SerializedName("EmirateIdBack")
    @Expose
    private Object emirateIdBack;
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
     * Nested JSON objects map into their own classes. If the key is absent or null, the field
     * stays null, so reading through it needs a null check.
     */
    @SerializedName("ObjStoreAddress")
    @Expose
    private ObjStoreAddress objStoreAddress;
    @SerializedName("ObjStoreDays")
    @Expose
    private ObjStoreDays objStoreDays;
    @SerializedName("ObjMerchantBankDetail")
    @Expose
    private ObjMerchantBankDetail objMerchantBankDetail;

    /**
     * The status id and its English and Arabic text arrive as three separate keys. Nothing here
     * keeps them consistent with each other or with ShopStatus.
     */
    @SerializedName("StoreStatusId")
    @Expose
    private Integer storeStatusId;

    @SerializedName("StoreStatusTextEn")
    @Expose
    private String storeStatusTextEn;

    @SerializedName("StoreStatusTextAr")
    @Expose
    private String storeStatusTextAr;


    /**
     * The close window is held as four independent strings: start and end dates, and start and end
     * times. A partial window, such as a start date with no end date, can therefore be
     * represented.
     */
    @SerializedName("StoreCloseStartDate")
    @Expose
    private String storeCloseStartDate;

    @SerializedName("StoreCloseEndDate")
    @Expose
    private String storeCloseEndDate;

    @SerializedName("StoreCloseStartTime")
    @Expose
    private String storeCloseStartTime;

    @SerializedName("StoreCloseEndTime")
    @Expose
    private String storeCloseEndTime;

    /**
     * These are plain accessors. Gson reads and writes the fields directly, not through these
     * methods, so renaming or removing one does not change the JSON mapping.
     */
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

    public String getStoreCloseStartTime() {
        return storeCloseStartTime;
    }

    public void setStoreCloseStartTime(String storeCloseStartTime) {
        this.storeCloseStartTime = storeCloseStartTime;
    }

    public String getStoreCloseEndTime() {
        return storeCloseEndTime;
    }

    public void setStoreCloseEndTime(String storeCloseEndTime) {
        this.storeCloseEndTime = storeCloseEndTime;
    }

    public Object getShopCatNameEn() {
        return shopCatNameEn;
    }

    public void setShopCatNameEn(Object shopCatNameEn) {
        this.shopCatNameEn = shopCatNameEn;
    }

    public Object getShopCatNameAr() {
        return shopCatNameAr;
    }

    public void setShopCatNameAr(Object shopCatNameAr) {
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

    public Boolean getApproved() {
        return isApproved;
    }

    public void setApproved(Boolean approved) {
        isApproved = approved;
    }

    public Boolean getPublished() {
        return isPublished;
    }

    public void setPublished(Boolean published) {
        isPublished = published;
    }

    public Boolean getAcceptOrder() {
        return isAcceptOrder;
    }

    public void setAcceptOrder(Boolean acceptOrder) {
        isAcceptOrder = acceptOrder;
    }

    public Boolean getCheckoutDisable() {
        return checkoutDisable;
    }

    public void setCheckoutDisable(Boolean checkoutDisable) {
        this.checkoutDisable = checkoutDisable;
    }

    /**
     * Returns the Object exactly as Gson produced it. Callers must check its runtime type before
     * casting; for example, a numeric 3 in the JSON comes back as the Double 3.0.
     */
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

    /**
     * The front image is a String but the back is an Object, so after parsing the two sides can
     * hold different runtime types.
     */
    public String getEmirateIdfront() {
        return emirateIdfront;
    }

    public void setEmirateIdfront(String emirateIdfront) {
        this.emirateIdfront = emirateIdfront;
    }

    public Object getEmirateIdBack() {
        return emirateIdBack;
    }

    public void setEmirateIdBack(Object emirateIdBack) {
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
     * Returns the stored nested object itself, not a copy, so changes made through the returned
     * reference are seen by this record.
     */
    public ObjStoreAddress getObjStoreAddress() {
        return objStoreAddress;
    }

    public void setObjStoreAddress(ObjStoreAddress objStoreAddress) {
        this.objStoreAddress = objStoreAddress;
    }

    public ObjStoreDays getObjStoreDays() {
        return objStoreDays;
    }

    public void setObjStoreDays(ObjStoreDays objStoreDays) {
        this.objStoreDays = objStoreDays;
    }

    public ObjMerchantBankDetail getObjMerchantBankDetail() {
        return objMerchantBankDetail;
    }

    /**
     * Replaces the whole nested object. Passing null clears it, and Gson then leaves the key out
     * when serializing unless serializeNulls is enabled.
     */
    public void setObjMerchantBankDetail(ObjMerchantBankDetail objMerchantBankDetail) {
        this.objMerchantBankDetail = objMerchantBankDetail;
    }

}
