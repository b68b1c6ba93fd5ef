/*
 * Holds the sections of a product-related reply, each a list of ProductListModel that Gson fills
 * from the JSON key named in its SerializedName. No field has an initializer, so any section whose
 * key is missing or null stays null, and callers must check before iterating. Getters return the
 * stored lists themselves rather than copies, and setters replace them outright. The fields have
 * package access, so code in the same package can reach them without the accessors.
 */
package ae.cyneNix.entities.relatedproduct;

import ae.cyneNix.entities.productlist.ProductListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RelatedProductData {

    /**
     * Only the SerializedName strings tie a field to the server's reply, so they must be kept
     * exactly as written, spelling included. The Java field names can be renamed without changing
     * what is parsed.
     */
    @SerializedName("DashboardCategories")
    @Expose
    ArrayList<ProductListModel> dashboardCategories;

    @SerializedName("TopBannerList")
    @Expose
    ArrayList<ProductListModel> topBannerList;

    @SerializedName("AdsBannerList")
    @Expose
    ArrayList<ProductListModel> adsBannerList;


    @SerializedName("CenterBannerList")
    @Expose
    ArrayList<ProductListModel> centerBannerList;

    @SerializedName("BottomBannerList")
    @Expose
    ArrayList<ProductListModel> bottomBannerList;

    @SerializedName("RecommendedPrdouctList")
    @Expose
    ArrayList<ProductListModel> recommendedPrdouctList;

    @SerializedName("LatestPrdouctList")
    @Expose
    ArrayList<ProductListModel> latestPrdouctList;

    @SerializedName("DiscountPrdouctList")
    @Expose
    ArrayList<ProductListModel> discountPrdouctList;

    @SerializedName("FeaturePrdouctList")
    @Expose
    ArrayList<ProductListModel> featurePrdouctList;

    /**
     * BannerList is a separate key from the top, center, bottom and ads banner keys, and Gson
     * fills each one independently, so any subset may be present.
     */
    @SerializedName("BannerList")
    @Expose
    ArrayList<ProductListModel> bannerList;

    @SerializedName("MoreFromShop")
    @Expose
    ArrayList<ProductListModel> moreFromShop;

    @SerializedName("PopularShops")
    @Expose
    ArrayList<ProductListModel> popularShops;

    @SerializedName("YouMayLike")
    @Expose
    ArrayList<ProductListModel> youMayLike;

    @SerializedName("ViewProductDetail")
    @Expose
    ArrayList<ProductListModel> viewProductDetail;



    /**
     * The accessors below run in alphabetical order rather than field order, and each pairs a
     * getter that returns the stored list with a setter that replaces it.
     */
    public ArrayList<ProductListModel> getAdsBannerList() {
        return adsBannerList;
    }

    public void setAdsBannerList(ArrayList<ProductListModel> adsBannerList) {
        this.adsBannerList = adsBannerList;
    }

    public ArrayList<ProductListModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<ProductListModel> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<ProductListModel> getBottomBannerList() {
        return bottomBannerList;
    }

    public void setBottomBannerList(ArrayList<ProductListModel> bottomBannerList) {
        this.bottomBannerList = bottomBannerList;
    }

    public ArrayList<ProductListModel> getCenterBannerList() {
        return centerBannerList;
    }

    public void setCenterBannerList(ArrayList<ProductListModel> centerBannerList) {
        this.centerBannerList = centerBannerList;
    }

    /**
     * dashboardCategories has the same element type as the product lists, so Gson parses each
     * entry with the same ProductListModel mapping.
     */
    public ArrayList<ProductListModel> getDashboardCategories() {
        return dashboardCategories;
    }

    public void setDashboardCategories(ArrayList<ProductListModel> dashboardCategories) {
        this.dashboardCategories = dashboardCategories;
    }

    public ArrayList<ProductListModel> getDiscountPrdouctList() {
        return discountPrdouctList;
    }

    public void setDiscountPrdouctList(ArrayList<ProductListModel> discountPrdouctList) {
        this.discountPrdouctList = discountPrdouctList;
    }

    public ArrayList<ProductListModel> getFeaturePrdouctList() {
        return featurePrdouctList;
    }

    public void setFeaturePrdouctList(ArrayList<ProductListModel> featurePrdouctList) {
        this.featurePrdouctList = featurePrdouctList;
    }

    public ArrayList<ProductListModel> getLatestPrdouctList() {
        return latestPrdouctList;
    }

    public void setLatestPrdouctList(ArrayList<ProductListModel> latestPrdouctList) {
        this.latestPrdouctList = latestPrdouctList;
    }

    /**
     * An empty JSON array yields an empty list here, which is distinct from the null left by an
     * absent key.
     */
    public ArrayList<ProductListModel> getMoreFromShop() {
        return moreFromShop;
    }

    public void setMoreFromShop(ArrayList<ProductListModel> moreFromShop) {
        this.moreFromShop = moreFromShop;
    }

    public ArrayList<ProductListModel> getPopularShops() {
        return popularShops;
    }

    public void setPopularShops(ArrayList<ProductListModel> popularShops) {
        this.popularShops = popularShops;
    }

    public ArrayList<ProductListModel> getRecommendedPrdouctList() {
        return recommendedPrdouctList;
    }

    public void setRecommendedPrdouctList(ArrayList<ProductListModel> recommendedPrdouctList) {
        this.recommendedPrdouctList = recommendedPrdouctList;
    }

    public ArrayList<ProductListModel> getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(ArrayList<ProductListModel> topBannerList) {
        this.topBannerList = topBannerList;
    }

    /**
     * Setting a section to null through a setter gives the same result as the key being absent
     * from the reply.
     */
    public ArrayList<ProductListModel> getViewProductDetail() {
        return viewProductDetail;
    }

    public void setViewProductDetail(ArrayList<ProductListModel> viewProductDetail) {
        this.viewProductDetail = viewProductDetail;
    }

    public ArrayList<ProductListModel> getYouMayLike() {
        return youMayLike;
    }

    /**
     * The list passed in is not copied, so later changes to it are seen through getYouMayLike.
     */
    public void setYouMayLike(ArrayList<ProductListModel> youMayLike) {
        this.youMayLike = youMayLike;
    }
}
