/*
 * Gson fills the four private fields by key, and the getters return them unchanged. Every field is
 * a String, so a missing key leaves null; there are no setters.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One shop category of the home page. Same keys as the buyer dashboard's DashboardCategory.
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
}
