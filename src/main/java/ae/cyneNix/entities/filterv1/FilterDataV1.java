/*
 * Binds the same filter reply keys as FilterData, but reads Fullfilment, CommunitySupport and
 * ProductRating as OptionItem lists and adds a SubCategoryList of SubCategoryModel entries. Gson
 * fills the annotated fields, and each getter returns the stored reference, not a copy. The public
 * distance field stands apart: it has no annotations and no accessor, and it starts as an empty
 * PriceTypes.
 */
package ae.cyneNix.entities.filterv1;

import ae.cyneNix.entities.filter.OptionItem;
import ae.cyneNix.entities.filter.PriceTypes;
import ae.cyneNix.entities.filter.SubCategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterDataV1 {

    /**
     * Null until parsed. A missing key leaves it null, while an empty JSON array gives an empty
     * list.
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
     * It has no Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation skips it and it
     * keeps its empty PriceTypes, while a default Gson binds it to the JSON key distance. Being
     * public with no accessor, it is read and written directly.
     */
    public PriceTypes distance = new PriceTypes();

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
     * Still typed Object, so Gson turns its JSON value into a generic Map, List, String or Double.
     */
    @SerializedName("ShippingOptions")
    @Expose
    private Object shippingOptions;
    /**
     * Typed as a list here, so a JSON object or a plain value under Fullfilment makes Gson throw
     * JsonSyntaxException instead of producing a Map.
     */
    @SerializedName("Fullfilment")
    @Expose
    private ArrayList<OptionItem> fullfilment;
    @SerializedName("CommunitySupport")
    @Expose
    private ArrayList<OptionItem> communitySupport;

    /**
     * Elements are generic OptionItem entries, not the ProductRating type that FilterData uses for
     * this key.
     */
    @SerializedName("ProductRating")
    @Expose
    private ArrayList<OptionItem> productRating;

    /**
     * Null when SubCategoryList is absent; otherwise its elements are SubCategoryModel instances.
     */
    @SerializedName("SubCategoryList")
    @Expose
    private ArrayList<SubCategoryModel> subCategories;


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

    public ArrayList<OptionItem> getFullfilment() {
        return fullfilment;
    }

    public void setFullfilment(ArrayList<OptionItem> fullfilment) {
        this.fullfilment = fullfilment;
    }

    public ArrayList<OptionItem> getCommunitySupport() {
        return communitySupport;
    }

    public void setCommunitySupport(ArrayList<OptionItem> communitySupport) {
        this.communitySupport = communitySupport;
    }

    public ArrayList<OptionItem> getProductRating() {
        return productRating;
    }

    public void setProductRating(ArrayList<OptionItem> productRating) {
        this.productRating = productRating;
    }

    public ArrayList<SubCategoryModel> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<SubCategoryModel> subCategories) {
        this.subCategories = subCategories;
    }
}
