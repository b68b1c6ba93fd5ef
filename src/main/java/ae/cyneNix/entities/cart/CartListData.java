/*
 * One row of a cart listing as parsed by Gson: names in English and Arabic, product id, image
 * name, prices, quantity, delivery type and the CartWhiFavID that identifies the row. Every
 * numeric field is boxed, so each one is null when its key is missing.
 */
package ae.cyneNix.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartListData {

    @Expose
    @SerializedName("NameEn")
    private String nameEn;

    @Expose
    @SerializedName("NameAr")
    private String nameAr;

    @Expose
    @SerializedName("ProductId")
    private String productId;

    @Expose
    @SerializedName("ImageName")
    private String imageName;

    /**
     * price and netPrice are separate keys and neither is derived from the other here, so a
     * display that needs both must read both.
     */
    @Expose
    @SerializedName("Price")
    private Double price;

    @Expose
    @SerializedName("NetPrice")
    private Double netPrice;

    /**
     * Boxed Integer; arithmetic such as price times quantity unboxes it and throws when the key
     * was absent.
     */
    @Expose
    @SerializedName("CartQty")
    private Integer cartQty;

    @Expose
    @SerializedName("DeliveryType")
    private Integer deliveryType;

    /**
     * Uses the same "CartWhiFavID" key as RemoveCart, so this value can be passed to new
     * RemoveCart(...) to build a removal entry.
     */
    @Expose
    @SerializedName("CartWhiFavID")
    private String cartWhiFavID;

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

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public Integer getCartQty() {
        return cartQty;
    }

    public void setCartQty(Integer cartQty) {
        this.cartQty = cartQty;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getCartWhiFavID() {
        return cartWhiFavID;
    }

    public void setCartWhiFavID(String cartWhiFavID) {
        this.cartWhiFavID = cartWhiFavID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
