/*
 * Request body for adding a product to the cart, filled through its setters and turned into JSON
 * whose keys come from each @SerializedName. The fields mix primitives and boxed types, and that
 * matters on the wire: boxed fields left null are dropped under Gson's default settings, while
 * productDisplayPrice is always written, as 0.0 if never set. ItemNotes starts as an empty string,
 * so its key is sent even when no note was set.
 */
package ae.cyneNix.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCart {

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("CartWhiFavID")
    private String cartWhiFavID;

    @Expose
    @SerializedName("ProductId")
    private String productId;

    /**
     * cartQty, cartType and deliveryType are boxed Integers, so they stay null until set and are
     * then left out of default Gson output rather than sent as 0.
     */
    @Expose
    @SerializedName("CartQty")
    private Integer cartQty;

    @Expose
    @SerializedName("CartType")
    private Integer cartType;

    @Expose
    @SerializedName("DeliveryType")
    private Integer deliveryType;

    /**
     * A primitive double: it cannot be null and starts at 0.0, and its getter boxes it into a
     * Double that is never null.
     */
    @Expose
    @SerializedName("ProductDisplayPrice")
    private double productDisplayPrice;

    @Expose
    @SerializedName("StoreId")
    private String StoreId;

    @Expose
    @SerializedName("ItemNotes")
    private String ItemNotes = "";

    @Expose
    @SerializedName("ContinueCart")
    private Boolean ContinueCart;

    @Expose
    @SerializedName("MakeFav")
    private Boolean MakeFav;

    @Expose
    @SerializedName("MinScheduleDate")
    private String minScheduleDate;

    @Expose
    @SerializedName("ContinueScheduleDate")
    private Boolean continueScheduleDate;

    @Expose
    @SerializedName("VariantNameEn")
    private String variantNameEn;

    @Expose
    @SerializedName("VariantNameAr")
    private String variantNameAr;

    /**
     * The JSON key "DelCityId" differs from the field name, so code matching server payloads must
     * use the key, not deliveryCityId.
     */
    @Expose
    @SerializedName("DelCityId")
    private String deliveryCityId;

    public String getCartWhiFavID() {
        return cartWhiFavID;
    }

    public void setCartWhiFavID(String cartWhiFavID) {
        this.cartWhiFavID = cartWhiFavID;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getCartQty() {
        return cartQty;
    }

    public void setCartQty(Integer cartQty) {
        this.cartQty = cartQty;
    }

    public Integer getCartType() {
        return cartType;
    }

    public void setCartType(Integer cartType) {
        this.cartType = cartType;
    }

    public Double getProductDisplayPrice() {
        return productDisplayPrice;
    }

    /**
     * Takes a primitive, so passing a null Double here throws NullPointerException during
     * unboxing.
     */
    public void setProductDisplayPrice(double productDisplayPrice) {
        this.productDisplayPrice = productDisplayPrice;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getItemNotes() {
        return ItemNotes;
    }

    public void setItemNotes(String itemNotes) {
        ItemNotes = itemNotes;
    }

    public Boolean getContinueCart() {
        return ContinueCart;
    }

    public void setContinueCart(Boolean continueCart) {
        ContinueCart = continueCart;
    }

    public Boolean getMakeFav() {
        return MakeFav;
    }

    public void setMakeFav(Boolean makeFav) {
        MakeFav = makeFav;
    }

    public String getMinScheduleDate() {
        return minScheduleDate;
    }

    public void setMinScheduleDate(String minScheduleDate) {
        this.minScheduleDate = minScheduleDate;
    }

    public Boolean getContinueScheduleDate() {
        return continueScheduleDate;
    }

    public void setContinueScheduleDate(Boolean continueScheduleDate) {
        this.continueScheduleDate = continueScheduleDate;
    }

    public String getVariantNameEn() {
        return variantNameEn;
    }

    public void setVariantNameEn(String variantNameEn) {
        this.variantNameEn = variantNameEn;
    }

    public String getVariantNameAr() {
        return variantNameAr;
    }

    public void setVariantNameAr(String variantNameAr) {
        this.variantNameAr = variantNameAr;
    }

    public String getDeliveryCityId() {
        return deliveryCityId;
    }

    public void setDeliveryCityId(String deliveryCityId) {
        this.deliveryCityId = deliveryCityId;
    }
}
