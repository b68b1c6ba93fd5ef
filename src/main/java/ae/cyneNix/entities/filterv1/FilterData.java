/*
 * Carries the option lists a filter reply offers, each bound by Gson from the key named in its
 * SerializedName, plus two fields left as untyped Object. Getters return the stored references as
 * they are, so a caller that edits a returned list also changes this object. No field is derived
 * or validated here.
 */
package ae.cyneNix.entities.filterv1;

import ae.cyneNix.entities.filter.OptionItem;
import ae.cyneNix.entities.filter.PriceTypes;
import ae.cyneNix.entities.productlist.ProductRating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterData {

    /**
     * The lists start as null, and Gson leaves them null when their key is missing, so callers
     * must check before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("Cities")
    @Expose
    private ArrayList<OptionItem> cities = null;
    @SerializedName("DeliveryTypes")
    @Expose
    private ArrayList<OptionItem> deliveryTypes = null;
    @SerializedName("PriceTypes")
    @Expose
    private PriceTypes priceTypes;
    /**
     * Each entry is a PriceRange holding a MinFilterPrice and a MaxFilterPrice.
     */
    @SerializedName("PriceRange")
    @Expose
    private ArrayList<PriceRange> priceRange = null;
    @SerializedName("CategoryList")
    @Expose
    private ArrayList<OptionItem> categoryList = null;
    @SerializedName("ProductSortValues")
    @Expose
    private ArrayList<OptionItem> productSortValues = null;
    /**
     * ShippingOptions and Fullfilment are typed Object, so Gson builds generic values for them: an
     * array becomes a List, an object a Map, and a number a Double.
     */
    @SerializedName("ShippingOptions")
    @Expose
    private Object shippingOptions;
    @SerializedName("Fullfilment")
    @Expose
    private Object fullfilment;
    @SerializedName("CommunitySupport")
    @Expose
    private ArrayList<OptionItem> communitySupport = null;

    /**
     * Elements are ProductRating objects, unlike FilterDataV1, which binds the same ProductRating
     * key to a list of OptionItem.
     */
    @SerializedName("ProductRating")
    @Expose
    private ArrayList<ProductRating> productRating = null;

    public ArrayList<OptionItem> getCities() {
        return cities;
    }

    public void setCities(ArrayList<OptionItem> cities) {
        this.cities = cities;
    }

    public ArrayList<OptionItem> getDeliveryTypes() {
        return deliveryTypes;
    }

    public void setDeliveryTypes(ArrayList<OptionItem> deliveryTypes) {
        this.deliveryTypes = deliveryTypes;
    }

    public PriceTypes getPriceTypes() {
        return priceTypes;
    }

    public void setPriceTypes(PriceTypes priceTypes) {
        this.priceTypes = priceTypes;
    }

    public ArrayList<PriceRange> getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(ArrayList<PriceRange> priceRange) {
        this.priceRange = priceRange;
    }

    public ArrayList<OptionItem> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<OptionItem> categoryList) {
        this.categoryList = categoryList;
    }

    public ArrayList<OptionItem> getProductSortValues() {
        return productSortValues;
    }

    public void setProductSortValues(ArrayList<OptionItem> productSortValues) {
        this.productSortValues = productSortValues;
    }

    public Object getShippingOptions() {
        return shippingOptions;
    }

    public void setShippingOptions(Object shippingOptions) {
        this.shippingOptions = shippingOptions;
    }

    public Object getFullfilment() {
        return fullfilment;
    }

    public void setFullfilment(Object fullfilment) {
        this.fullfilment = fullfilment;
    }

    public ArrayList<OptionItem> getCommunitySupport() {
        return communitySupport;
    }

    public void setCommunitySupport(ArrayList<OptionItem> communitySupport) {
        this.communitySupport = communitySupport;
    }

    public ArrayList<ProductRating> getProductRating() {
        return productRating;
    }

    public void setProductRating(ArrayList<ProductRating> productRating) {
        this.productRating = productRating;
    }
}
