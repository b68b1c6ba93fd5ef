/*
 * Holds the request body for creating or editing a product: store, category and option IDs,
 * English and Arabic names, descriptions and keywords, prices, flags, image lists and an
 * inventory/variant entity. Every field carries @Expose and @SerializedName, so Gson writes each
 * one under the JSON key in its annotation rather than under its Java name. The class has no
 * logic; callers fill it through the setters before it is serialized.
 */
package ae.cyneNix.entities.addproduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddProduct {

    /**
     * The ID fields are Strings, so whatever text a caller sets is sent as a JSON string, not a
     * number.
     */
    @Expose
    @SerializedName("storeID")
    private String storeID;
    @Expose
    @SerializedName("categoryID")
    private String categoryID;
    @Expose
    @SerializedName("productionTimeID")
    private String productionTimeID;
    @Expose
    @SerializedName("weightID")
    private String weightID;
    @Expose
    @SerializedName("exchangeReturnPolicyID")
    private String exchangeReturnPolicyID;
    @Expose
    @SerializedName("exchangeProductTimeID")
    private String exchangeProductTimeID;
    @Expose
    @SerializedName("nameEn")
    private String nameEn;
    @Expose
    @SerializedName("descriptionEn")
    private String descriptionEn;
    @Expose
    @SerializedName("nameAr")
    private String nameAr;
    @Expose
    @SerializedName("descriptionAr")
    private String descriptionAr;
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("netPrice")
    private Double netPrice;
    /**
     * Declared as Object, so Gson writes whatever runtime type was set, and a Boolean, number or
     * string each gives a different JSON value. On reading, Gson yields its generic type for the
     * JSON value, such as Double for a number or Boolean for true/false.
     */
    @Expose
    @SerializedName("isDiscount")
    private Object isDiscount;
    /**
     * Boxed Boolean, so it may be null; Gson leaves null fields out of the JSON unless the Gson
     * instance is set to serialize nulls.
     */
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;
    /**
     * An Integer rather than a boolean despite the flag-like key, so any number the caller sets is
     * sent as is.
     */
    @Expose
    @SerializedName("isDeleted")
    private Integer isDeleted;
    @Expose
    @SerializedName("createdBy")
    private String createdBy;
    /**
     * The JSON key starts with an upper-case letter while the field does not; only the annotation
     * decides what is sent. Setting it to null equals the default, so with default Gson settings
     * an unset list is left out rather than sent as an empty array.
     */
    @Expose
    @SerializedName("ProductKeyWordEn")
    private List<ProductKeyWord> productKeyWordEn = null;
    @Expose
    @SerializedName("ProductKeyWordAr")
    private List<ProductKeyWord> productKeyWordAr = null;
    @Expose
    @SerializedName("objProductImages")
    private List<AddProductImage> objProductImages = null;
    /**
     * Holds plain String entries, unlike objProductImages, which holds AddProductImage objects
     * with a path and a thumbnail flag.
     */
    @Expose
    @SerializedName("objProductDeletedImages")
    private List<String> objProductDeletedImages = null;
    @Expose
    @SerializedName("objProductInventoryVariantEntity")
    private AddProductInventoryVariantEntity objProductInventoryVariantEntity;
    /**
     * A primitive boolean, so unlike the boxed isActive it can never be null and is always
     * written, as false when never set.
     */
    @Expose
    @SerializedName("Fragile")
    private boolean fragile;
    @Expose
    @SerializedName("isBuyerResponsible")
    private boolean isBuyerResponsible;
    @Expose
    @SerializedName("productID")
    private String productID;
    /**
     * Quantity is held as a String while WeightText below is a Double, so one goes out as a JSON
     * string and the other as a JSON number.
     */
    @Expose
    @SerializedName("ProductQuantity")
    private String ProductQuantity;
    @Expose
    @SerializedName("WeightText")
    private Double WeightText;
    /**
     * The Java name differs from the key "MinimumQuantity", so renaming the field leaves the JSON
     * unchanged but editing the annotation changes it. As a primitive int it is sent as 0 when
     * never set.
     */
    @Expose
    @SerializedName("MinimumQuantity")
    private int minimumOrderQuantity;

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getProductionTimeID() {
        return productionTimeID;
    }

    public void setProductionTimeID(String productionTimeID) {
        this.productionTimeID = productionTimeID;
    }

    public String getWeightID() {
        return weightID;
    }

    public void setWeightID(String weightID) {
        this.weightID = weightID;
    }

    public String getExchangeReturnPolicyID() {
        return exchangeReturnPolicyID;
    }

    public void setExchangeReturnPolicyID(String exchangeReturnPolicyID) {
        this.exchangeReturnPolicyID = exchangeReturnPolicyID;
    }

    public String getExchangeProductTimeID() {
        return exchangeProductTimeID;
    }

    public void setExchangeProductTimeID(String exchangeProductTimeID) {
        this.exchangeProductTimeID = exchangeProductTimeID;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public Object getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(Object isDiscount) {
        this.isDiscount = isDiscount;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public List<ProductKeyWord> getProductKeyWordEn() {
        return productKeyWordEn;
    }

    public void setProductKeyWordEn(List<ProductKeyWord> productKeyWordEn) {
        this.productKeyWordEn = productKeyWordEn;
    }

    public List<ProductKeyWord> getProductKeyWordAr() {
        return productKeyWordAr;
    }

    public void setProductKeyWordAr(List<ProductKeyWord> productKeyWordAr) {
        this.productKeyWordAr = productKeyWordAr;
    }

    public List<AddProductImage> getObjProductImages() {
        return objProductImages;
    }

    public void setObjProductImages(List<AddProductImage> objProductImages) {
        this.objProductImages = objProductImages;
    }

    public List<String> getObjProductDeletedImages() {
        return objProductDeletedImages;
    }

    public void setObjProductDeletedImages(List<String> objProductDeletedImages) {
        this.objProductDeletedImages = objProductDeletedImages;
    }

    public AddProductInventoryVariantEntity getObjProductInventoryVariantEntity() {
        return objProductInventoryVariantEntity;
    }

    public void setObjProductInventoryVariantEntity(AddProductInventoryVariantEntity objProductInventoryVariantEntity) {
        this.objProductInventoryVariantEntity = objProductInventoryVariantEntity;
    }

    public boolean isFragile() {
        return fragile;
    }

    public void setFragile(boolean fragile) {
        this.fragile = fragile;
    }

    public boolean isBuyerResponsible() {
        return isBuyerResponsible;
    }

    /**
     * The setter name drops the "is" to pair with isBuyerResponsible() in bean style, and it
     * assigns the field of the same name as that getter.
     */
    public void setBuyerResponsible(boolean buyerResponsible) {
        isBuyerResponsible = buyerResponsible;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductQuantity() {
        return ProductQuantity;
    }

    /**
     * The field name starts with a capital letter and the parameter differs from it only by case,
     * so the assignment needs no this. prefix.
     */
    public void setProductQuantity(String productQuantity) {
        ProductQuantity = productQuantity;
    }

    public Double getWeightText() {
        return WeightText;
    }

    public void setWeightText(Double weightText) {
        WeightText = weightText;
    }

    public int getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(int minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }
}
