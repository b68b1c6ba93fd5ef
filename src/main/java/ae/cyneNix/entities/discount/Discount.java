/*
 * Represents one discount record as bound by Gson: identifiers, name, type, value, validity dates,
 * audit fields, status flags and loosely typed detail payloads. Values stay in the shape the JSON
 * gave them, so amounts, counts and dates are strings and several members are plain Object.
 * copyObject overwrites every field of the receiver from another instance. Serializable lets
 * instances go where Java serialization is required.
 */
package ae.cyneNix.entities.discount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Discount implements Serializable {

    @SerializedName("stoDisID")
    @Expose
    private String stoDisID;
    @SerializedName("stoID")
    @Expose
    private String stoID;
    /**
     * A field typed Object receives whatever Gson's generic adapter builds for the JSON value: a
     * String, Double, Boolean, a Map for an object or a List for an array. Check the runtime type
     * before casting.
     */
    @SerializedName("stoDisProductID")
    @Expose
    private Object stoDisProductID;
    @SerializedName("stoDisName")
    @Expose
    private String stoDisName;
    @SerializedName("stoDisType")
    @Expose
    private String stoDisType;
    /**
     * Kept as text; if the JSON sends a number, Gson's String adapter stores its text. Callers
     * must parse it before doing arithmetic, and nothing here checks its format.
     */
    @SerializedName("stoDisValue")
    @Expose
    private String stoDisValue;
    @SerializedName("stoDisIsDefault")
    @Expose
    private Object stoDisIsDefault;
    /**
     * The validity and audit dates are stored as raw strings with no parsing, so ordering or range
     * checks must parse them first.
     */
    @SerializedName("stoDisFromDate")
    @Expose
    private String stoDisFromDate;
    @SerializedName("stoDisToDate")
    @Expose
    private String stoDisToDate;
    @SerializedName("stoDisCreatedOn")
    @Expose
    private String stoDisCreatedOn;
    @SerializedName("stoDisCreatedBy")
    @Expose
    private String stoDisCreatedBy;
    @SerializedName("stoDisModifiedOn")
    @Expose
    private Object stoDisModifiedOn;
    @SerializedName("stoDisModifiedBy")
    @Expose
    private Object stoDisModifiedBy;
    /**
     * Both status flags are Boolean wrappers, null when the key is missing, so unboxing them
     * throws NullPointerException.
     */
    @SerializedName("stoDisIsDeleted")
    @Expose
    private Boolean stoDisIsDeleted;
    @SerializedName("stoDisIsActive")
    @Expose
    private Boolean stoDisIsActive;
    @SerializedName("objStoreDiscountDetails")
    @Expose
    private Object objStoreDiscountDetails;
    /**
     * A primitive double: it is 0.0 when the key is missing, and a JSON null leaves its current
     * value in place.
     */
    @SerializedName("ProductMinValue")
    @Expose
    private double productMinValue;
    @SerializedName("StoreDiscountDetailProduct")
    @Expose
    private Object storeDiscountDetailProduct;
    @SerializedName("ProductDetail")
    @Expose
    private Object productDetail;
    /**
     * Although it holds a count, the field is a String, so numeric use needs parsing, and a
     * missing key leaves it null.
     */
    @SerializedName("ProductCount")
    @Expose
    private String productCount;

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public Object getStoreDiscountDetailProduct() {
        return storeDiscountDetailProduct;
    }

    public void setStoreDiscountDetailProduct(Object storeDiscountDetailProduct) {
        this.storeDiscountDetailProduct = storeDiscountDetailProduct;
    }

    public Object getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(Object productDetail) {
        this.productDetail = productDetail;
    }

    public String getStoDisID() {
        return stoDisID;
    }

    public void setStoDisID(String stoDisID) {
        this.stoDisID = stoDisID;
    }

    public String getStoID() {
        return stoID;
    }

    public void setStoID(String stoID) {
        this.stoID = stoID;
    }

    public Object getStoDisProductID() {
        return stoDisProductID;
    }

    public void setStoDisProductID(Object stoDisProductID) {
        this.stoDisProductID = stoDisProductID;
    }

    public String getStoDisName() {
        return stoDisName;
    }

    public void setStoDisName(String stoDisName) {
        this.stoDisName = stoDisName;
    }

    public String getStoDisType() {
        return stoDisType;
    }

    public void setStoDisType(String stoDisType) {
        this.stoDisType = stoDisType;
    }

    public String getStoDisValue() {
        return stoDisValue;
    }

    public void setStoDisValue(String stoDisValue) {
        this.stoDisValue = stoDisValue;
    }

    public Object getStoDisIsDefault() {
        return stoDisIsDefault;
    }

    public void setStoDisIsDefault(Object stoDisIsDefault) {
        this.stoDisIsDefault = stoDisIsDefault;
    }

    public String getStoDisFromDate() {
        return stoDisFromDate;
    }

    public void setStoDisFromDate(String stoDisFromDate) {
        this.stoDisFromDate = stoDisFromDate;
    }

    public String getStoDisToDate() {
        return stoDisToDate;
    }

    public void setStoDisToDate(String stoDisToDate) {
        this.stoDisToDate = stoDisToDate;
    }

    public String getStoDisCreatedOn() {
        return stoDisCreatedOn;
    }

    public void setStoDisCreatedOn(String stoDisCreatedOn) {
        this.stoDisCreatedOn = stoDisCreatedOn;
    }

    public String getStoDisCreatedBy() {
        return stoDisCreatedBy;
    }

    public void setStoDisCreatedBy(String stoDisCreatedBy) {
        this.stoDisCreatedBy = stoDisCreatedBy;
    }

    public Object getStoDisModifiedOn() {
        return stoDisModifiedOn;
    }

    public void setStoDisModifiedOn(Object stoDisModifiedOn) {
        this.stoDisModifiedOn = stoDisModifiedOn;
    }

    public Object getStoDisModifiedBy() {
        return stoDisModifiedBy;
    }

    public void setStoDisModifiedBy(Object stoDisModifiedBy) {
        this.stoDisModifiedBy = stoDisModifiedBy;
    }

    public Boolean getStoDisIsDeleted() {
        return stoDisIsDeleted;
    }

    public void setStoDisIsDeleted(Boolean stoDisIsDeleted) {
        this.stoDisIsDeleted = stoDisIsDeleted;
    }

    public Boolean getStoDisIsActive() {
        return stoDisIsActive;
    }

    public void setStoDisIsActive(Boolean stoDisIsActive) {
        this.stoDisIsActive = stoDisIsActive;
    }

    public Object getObjStoreDiscountDetails() {
        return objStoreDiscountDetails;
    }

    public void setObjStoreDiscountDetails(Object objStoreDiscountDetails) {
        this.objStoreDiscountDetails = objStoreDiscountDetails;
    }

    public double getProductMinValue() {
        return productMinValue;
    }

    public void setProductMinValue(double productMinValue) {
        this.productMinValue = productMinValue;
    }

    /**
     * Copies all 20 fields of discount into this instance, in place. It is a shallow copy: strings
     * are immutable, but the Object fields end up shared, so changing a map or list reached
     * through one instance shows in the other. A null argument throws NullPointerException at the
     * first read, before any field changes. A field added to the class needs its own line here, or
     * it keeps its old value after a copy.
     */
    public void copyObject(Discount discount) {
        this.stoDisID = discount.stoDisID;
        this.stoID = discount.stoID;
        this.stoDisProductID = discount.stoDisProductID;
        this.stoDisName = discount.stoDisName;
        this.stoDisType = discount.stoDisType;
        this.stoDisValue = discount.stoDisValue;
        this.stoDisIsDefault = discount.stoDisIsDefault;
        this.stoDisFromDate = discount.stoDisFromDate;
        this.stoDisToDate = discount.stoDisToDate;
        this.stoDisCreatedOn = discount.stoDisCreatedOn;
        this.stoDisCreatedBy = discount.stoDisCreatedBy;
        this.stoDisModifiedOn = discount.stoDisModifiedOn;
        this.stoDisModifiedBy = discount.stoDisModifiedBy;
        this.stoDisIsDeleted = discount.stoDisIsDeleted;
        this.stoDisIsActive = discount.stoDisIsActive;
        this.objStoreDiscountDetails = discount.objStoreDiscountDetails;
        this.storeDiscountDetailProduct = discount.storeDiscountDetailProduct;
        this.productDetail = discount.productDetail;
        this.productCount = discount.productCount;
        // Each assignment is independent, so placing productMinValue last, apart from its
        // declaration order, changes nothing.
        this.productMinValue = discount.productMinValue;
    }
}
