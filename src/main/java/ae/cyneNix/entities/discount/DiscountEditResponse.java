/*
 * Holds the parsed reply to a discount edit. Gson fills the fields inherited from
 * BaseResponseObject and places the JSON object under Data into the nested
 * DiscountEditResponseData, which mirrors one discount record field for field. Nothing here
 * computes or checks values: each getter returns what parsing or the matching setter stored last,
 * so a field is null when its key was absent or null in the JSON. Fields declared as Object
 * receive whatever Gson's generic mapping builds for the JSON value, such as a String, Double,
 * Boolean, List or Map.
 */
package ae.cyneNix.entities.discount;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountEditResponse extends BaseResponseObject {


    /**
     * Bound to the JSON key Data. It stays null if the reply has no Data key or Data is null, so
     * callers must check it before reading the record.
     */
    @SerializedName("Data")
    @Expose
    private DiscountEditResponseData discountEditResponseData;

    /**
     * Returns the stored record itself, not a copy, so changes made through its setters are seen
     * by every holder of this response.
     */
    public DiscountEditResponse.DiscountEditResponseData getDiscountEditResponseData() {
        return discountEditResponseData;
    }

    public void setDiscountEditResponseData(DiscountEditResponseData discountEditResponseData) {
        this.discountEditResponseData = discountEditResponseData;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing instance, as in
     * response.new DiscountEditResponseData(). During parsing, Gson fills it reflectively.
     */
    public class DiscountEditResponseData {

        /**
         * Identifiers are kept as strings exactly as sent; nothing in this class parses or
         * validates them.
         */
        @SerializedName("stoDisID")
        @Expose
        private String stoDisID;
        @SerializedName("stoID")
        @Expose
        private String stoID;
        /**
         * Typed Object, so a numeric ID arrives as a Double (42 becomes 42.0) and a string stays a
         * String. Callers must check the runtime type before casting.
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
         * Boxed Double, so a missing value reads as null rather than 0.0, and unboxing it into a
         * double then throws NullPointerException. This class never interprets it together with
         * stoDisType.
         */
        @SerializedName("stoDisValue")
        @Expose
        private Double stoDisValue;

        /**
         * Returns the Double bound to the key ProductMinValue, or null when that key is absent.
         * The field being declared below this method has no effect on binding.
         */
        public Double getProductMinValue() {
            return productMinValue;
        }

        public void setProductMinValue(Double productMinValue) {
            this.productMinValue = productMinValue;
        }

        @SerializedName("ProductMinValue")
        @Expose
        private Double productMinValue;
        /**
         * Typed Object: a JSON true arrives as a Boolean, but a 0 or 1 arrives as a Double, so
         * test the type before casting.
         */
        @SerializedName("stoDisIsDefault")
        @Expose
        private Object stoDisIsDefault;
        /**
         * Both dates stay raw strings in whatever format the server sends; any parsing or
         * comparison must happen in calling code.
         */
        @SerializedName("stoDisFromDate")
        @Expose
        private String stoDisFromDate;
        @SerializedName("stoDisToDate")
        @Expose
        private String stoDisToDate;
        /**
         * Timestamps typed Object take whatever JSON type is sent, for example a String for a
         * quoted date or null when empty.
         */
        @SerializedName("stoDisCreatedOn")
        @Expose
        private Object stoDisCreatedOn;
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
         * The deleted and active flags are typed Object, like stoDisIsDefault, so check for
         * Boolean or Double before casting.
         */
        @SerializedName("stoDisIsDeleted")
        @Expose
        private Object stoDisIsDeleted;
        @SerializedName("stoDisIsActive")
        @Expose
        private Object stoDisIsActive;
        @SerializedName("objStoreDiscountDetails")
        @Expose
        private Object objStoreDiscountDetails;
        /**
         * An Integer, so a fractional number such as 2.5 makes Gson throw JsonSyntaxException, and
         * null means the key was missing.
         */
        @SerializedName("ProductCount")
        @Expose
        private Integer productCount;

        /**
         * Returns null, not false, when IsRemove was absent, so use Boolean.TRUE.equals on the
         * result rather than unboxing it.
         */
        public Boolean getIsRemove() {
            return isRemove;
        }

        public void setIsRemove(Boolean remove) {
            isRemove = remove;
        }

        @SerializedName("IsRemove")
        @Expose
        private Boolean isRemove;

        /**
         * These nested structures are typed Object, so they come back as generic Maps or Lists
         * rather than typed models.
         */
        @SerializedName("StoreDiscountDetailProduct")
        @Expose
        private Object storeDiscountDetailProduct;
        @SerializedName("ProductDetail")
        @Expose
        private Object productDetail;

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

        public Double getStoDisValue() {
            return stoDisValue;
        }

        public void setStoDisValue(Double stoDisValue) {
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

        public Object getStoDisCreatedOn() {
            return stoDisCreatedOn;
        }

        public void setStoDisCreatedOn(Object stoDisCreatedOn) {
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

        public Object getStoDisIsDeleted() {
            return stoDisIsDeleted;
        }

        public void setStoDisIsDeleted(Object stoDisIsDeleted) {
            this.stoDisIsDeleted = stoDisIsDeleted;
        }

        public Object getStoDisIsActive() {
            return stoDisIsActive;
        }

        public void setStoDisIsActive(Object stoDisIsActive) {
            this.stoDisIsActive = stoDisIsActive;
        }

        public Object getObjStoreDiscountDetails() {
            return objStoreDiscountDetails;
        }

        public void setObjStoreDiscountDetails(Object objStoreDiscountDetails) {
            this.objStoreDiscountDetails = objStoreDiscountDetails;
        }

        public Integer getProductCount() {
            return productCount;
        }

        public void setProductCount(Integer productCount) {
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

    }
}
