/*
 * Gson fills the six private fields from the category JSON by their serialized keys, and the
 * getters return them unchanged; there are no setters.
 */
package ae.cyneNix.entities.buyer.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One shop category on the buyer dashboard, with its icon, image and product count.
 */
public class DashboardCategory {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("ShopCatIcon")
    @Expose
    private String shopCatIcon;
    @SerializedName("ImageFile")
    @Expose
    private String imageFile;
    /**
     * A primitive int, so a missing or null key leaves it 0 rather than null.
     */
    @SerializedName("ProductCount")
    @Expose
    private int productCount;

    public String getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getShopCatIcon() {
        return shopCatIcon;
    }

    public String getImageFile() {
        return imageFile;
    }

    public int getProductCount() {
        return productCount;
    }
}
