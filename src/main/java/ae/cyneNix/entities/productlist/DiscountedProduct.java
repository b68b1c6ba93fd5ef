/*
 * Describes one product entry in a discount listing, as Gson reads it from keys such as
 * "NetPrice", "stoDisType" and "DiscountPrice". It implements Serializable so the whole object can
 * be written with Java serialization, for example into an Android Bundle.
 */
package ae.cyneNix.entities.productlist;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountedProduct implements Serializable {

    @SerializedName("ProductID")
    @Expose
    private String productID;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("ProductImage")
    @Expose
    private String productImage;
    /**
     * All four price values are boxed Doubles, so any of them is null when its JSON key is absent;
     * using one in arithmetic while it is null throws NullPointerException.
     */
    @SerializedName("NetPrice")
    @Expose
    private Double netPrice;
    /**
     * The type is kept as text and the value as a Double; this class does not compute
     * DiscountPrice from them, it only holds what is set or parsed.
     */
    @SerializedName("stoDisType")
    @Expose
    private String stoDisType;
    @SerializedName("stoDisValue")
    @Expose
    private Double stoDisValue;
    @SerializedName("DiscountPrice")
    @Expose
    private Double discountPrice;
    @SerializedName("Price")
    @Expose
    private Double price;


    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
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

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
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

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }


}
