/*
 * Holds a second set of product search filters for Gson under its own JSON keys, such as "CatId",
 * "MaxPrice" and "RatingId", which differ from those in BuyerSearch. Every field is a boxed number
 * or a String with no initial value, so anything not set stays null. By default Gson leaves null
 * fields out when writing JSON, so only the filters a caller sets are sent. Unlike BuyerSearch,
 * this class is not Parcelable.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyerSearchV1 {


    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CatId")
    @Expose
    private String catId;
    /**
     * The Java name typeID maps to the key "TypeId", and the accessors keep the typeID spelling.
     */
    @SerializedName("TypeId")
    @Expose
    private String typeID;
    /**
     * Whole-number Integer limits, unlike the Float prices in BuyerSearch; null leaves the limit
     * out of the JSON.
     */
    @SerializedName("MaxPrice")
    @Expose
    private Integer maxPrice;
    @SerializedName("MinPrice")
    @Expose
    private Integer minPrice;
    /**
     * Distances are sent as text, so no numeric range or ordering between the minimum and maximum
     * is checked here.
     */
    @SerializedName("MinDistance")
    @Expose
    private String minDistance;
    @SerializedName("MaxDistance")
    @Expose
    private String maxDistance;
    /**
     * These are boxed Integers, while BuyerSearch uses primitive ints that default to 0; unboxing
     * one here while it is null throws NullPointerException.
     */
    @SerializedName("CustomerPickup")
    @Expose
    private Integer customerPickup;
    @SerializedName("ShopDel")
    @Expose
    private Integer shopDel;
    @SerializedName("SymeriaDel")
    @Expose
    private Integer symeriaDel;
    @SerializedName("FilterName")
    @Expose
    private String filterName;
    @SerializedName("KeyWord")
    @Expose
    private String keyWord;
    /**
     * The plural-named ratingIds is bound to the singular key "RatingId"; this class does not fix
     * the format of the string.
     */
    @SerializedName("RatingId")
    @Expose
    private String ratingIds;
    /**
     * A String rather than a Boolean, so whatever text is set is sent as it is.
     */
    @SerializedName("FreeDelivery")
    @Expose
    private String freeDelivery;

    @SerializedName("FilterCatId")
    @Expose
    private String filterCatId;

    @SerializedName("SubCatId")
    @Expose
    private String subCatId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public String getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    public Integer getCustomerPickup() {
        return customerPickup;
    }

    public void setCustomerPickup(Integer customerPickup) {
        this.customerPickup = customerPickup;
    }

    public Integer getShopDel() {
        return shopDel;
    }

    public void setShopDel(Integer shopDel) {
        this.shopDel = shopDel;
    }

    public Integer getSymeriaDel() {
        return symeriaDel;
    }

    public void setSymeriaDel(Integer symeriaDel) {
        this.symeriaDel = symeriaDel;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getRatingIds() {
        return ratingIds;
    }

    public void setRatingIds(String ratingIds) {
        this.ratingIds = ratingIds;
    }

    public String getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(String freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getFilterCatId() {
        return filterCatId;
    }

    public void setFilterCatId(String filterCatId) {
        this.filterCatId = filterCatId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }
}
