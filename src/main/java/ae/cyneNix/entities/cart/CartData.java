/*
 * Cart item as the server returns it, parsed by Gson from the "Data" object of an
 * AddToCartResponse and exposed through getters and setters. Besides the item's ids, quantity and
 * price it carries availability flags, schedule fields and paired English and Arabic error texts.
 * Almost every field is boxed, so it is null when its key is missing, and callers that unbox one
 * inside a condition must check for null first. scheduleProductStatus is the one primitive and
 * reads 0 in that case.
 */
package ae.cyneNix.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartData {

    @Expose
    @SerializedName("CartWhiFavID")
    private String cartWhiFavID;

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("ProductId")
    private String productId;

    @Expose
    @SerializedName("StoreId")
    private String storeId;

    /**
     * The key "invVarID" starts lowercase unlike its neighbours; Gson matches keys
     * case-sensitively, so it must stay exactly as the server sends it.
     */
    @Expose
    @SerializedName("invVarID")
    private String invVarID;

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
     * previousDeliveryType sits beside deliveryType, so a single reply can carry both the current
     * and an earlier delivery type value.
     */
    @Expose
    @SerializedName("PreviousDeliveryType")
    private Integer previousDeliveryType;

    /**
     * Boxed here, unlike the primitive in AddToCart, so a missing price reads as null instead of
     * 0.0.
     */
    @Expose
    @SerializedName("ProductDisplayPrice")
    private Double productDisplayPrice;

    @Expose
    @SerializedName("ItemNotes")
    private String itemNotes;

    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;

    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;

    @Expose
    @SerializedName("ModifyDate")
    private String modifyDate;

    /**
     * Both charge amounts arrive as strings, so any sum with productDisplayPrice needs parsing
     * first, and a null or non-numeric value has to be handled at that point.
     */
    @Expose
    @SerializedName("DeliveryCharges")
    private String deliveryCharges;

    @Expose
    @SerializedName("SymeriaCharges")
    private String symeriaCharges;

    @Expose
    @SerializedName("DeliveryAvailable")
    private Boolean deliveryAvailable;

    @Expose
    @SerializedName("CusAddId")
    private String cusAddId;

    /**
     * Boxed Integer: comparing it with cartQty needs a null check first, since unboxing a missing
     * value throws.
     */
    @Expose
    @SerializedName("QuantityAvailable")
    private Integer QuantityAvailable;

    @Expose
    @SerializedName("QuantityExceed")
    private Boolean quantityExceed;

    @Expose
    @SerializedName("PerviousItemDate")
    private Boolean perviousItemDate;

    /**
     * A primitive int, so a missing key leaves 0 and the caller cannot tell that apart from a 0
     * the server sent.
     */
    @Expose
    @SerializedName("ScheduleProductStatus")
    private int scheduleProductStatus;

    /**
     * The field and its accessors use the spelling minScheuldeDate while the JSON key is
     * MinScheduleDate, the same key AddToCart sends from its minScheduleDate field.
     */
    @Expose
    @SerializedName("MinScheduleDate")
    private String minScheuldeDate;

    @Expose
    @SerializedName("ContinueCart")
    private Boolean continueCart;

    /**
     * Two separate keys for the English and Arabic text; each is null when its own key is absent.
     */
    @Expose
    @SerializedName("ErrorMessageEn")
    private String errorMessageEn;

    @Expose
    @SerializedName("ErrorMessageAr")
    private String errorMessageAr;

    @Expose
    @SerializedName("CartCityAvailable")
    private Boolean cartCityAvailable;

    public String getErrorMessageEn() {
        return errorMessageEn;
    }

    public void setErrorMessageEn(String errorMessageEn) {
        this.errorMessageEn = errorMessageEn;
    }

    public String getErrorMessageAr() {
        return errorMessageAr;
    }

    public void setErrorMessageAr(String errorMessageAr) {
        this.errorMessageAr = errorMessageAr;
    }

    public Boolean getContinueCart() {
        return continueCart;
    }

    public void setContinueCart(Boolean continueCart) {
        this.continueCart = continueCart;
    }

    public String getCartWhiFavID() {
        return cartWhiFavID;
    }

    public void setCartWhiFavID(String cartWhiFavID) {
        this.cartWhiFavID = cartWhiFavID;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getInvVarID() {
        return invVarID;
    }

    public void setInvVarID(String invVarID) {
        this.invVarID = invVarID;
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

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getPreviousDeliveryType() {
        return previousDeliveryType;
    }

    public void setPreviousDeliveryType(Integer previousDeliveryType) {
        this.previousDeliveryType = previousDeliveryType;
    }

    public Double getProductDisplayPrice() {
        return productDisplayPrice;
    }

    public void setProductDisplayPrice(Double productDisplayPrice) {
        this.productDisplayPrice = productDisplayPrice;
    }

    public String getItemNotes() {
        return itemNotes;
    }

    public void setItemNotes(String itemNotes) {
        this.itemNotes = itemNotes;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(String deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public String getSymeriaCharges() {
        return symeriaCharges;
    }

    public void setSymeriaCharges(String symeriaCharges) {
        this.symeriaCharges = symeriaCharges;
    }

    public String getCusAddId() {
        return cusAddId;
    }

    public void setCusAddId(String cusAddId) {
        this.cusAddId = cusAddId;
    }

    /**
     * There is no setter, so only deserialization fills this flag; the boxed result is null when
     * the key is missing and throws if used directly in an if.
     */
    public Boolean isDeliveryAvailable() {
        return deliveryAvailable;
    }

    public Integer getQuantityAvailable() {
        return QuantityAvailable;
    }

    public void setQuantityAvailable(Integer quantityAvailable) {
        QuantityAvailable = quantityAvailable;
    }

    /**
     * Like isDeliveryAvailable, returns a boxed Boolean that may be null, even though the is
     * prefix reads like a primitive check.
     */
    public Boolean isQuantityExceed() {
        return quantityExceed;
    }

    public void setQuantityExceed(Boolean quantityExceed) {
        this.quantityExceed = quantityExceed;
    }

    public Boolean getPerviousItemDate() {
        return perviousItemDate;
    }

    public void setPerviousItemDate(Boolean perviousItemDate) {
        this.perviousItemDate = perviousItemDate;
    }

    public int getScheduleProductStatus() {
        return scheduleProductStatus;
    }

    public void setScheduleProductStatus(int scheduleProductStatus) {
        this.scheduleProductStatus = scheduleProductStatus;
    }

    public String getMinScheuldeDate() {
        return minScheuldeDate;
    }

    public void setMinScheuldeDate(String minScheuldeDate) {
        this.minScheuldeDate = minScheuldeDate;
    }

    /**
     * Boxed like the other flags; test it with Boolean.TRUE.equals(...) or a null check before
     * unboxing.
     */
    public Boolean getCartCityAvailable() {
        return cartCityAvailable;
    }

    public void setCartCityAvailable(Boolean cartCityAvailable) {
        this.cartCityAvailable = cartCityAvailable;
    }
}
