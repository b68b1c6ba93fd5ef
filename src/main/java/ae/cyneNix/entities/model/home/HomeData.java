/*
 * Gson target for a home-screen payload made of five lists under fixed JSON keys, four holding
 * MainBanner items and one holding DashboardCategory items. Each list starts as null and stays
 * null when its key is missing from the JSON, while an empty JSON array gives an empty list, so
 * callers check for null before iterating.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeData {
    @SerializedName("TopBannerList")
    @Expose
    private List<MainBanner> topBannerList = null;
    @SerializedName("CenterBannerList")
    @Expose
    private List<MainBanner> centerBannerList = null;
    @SerializedName("AdsBannerList")
    @Expose
    private List<MainBanner> adsBannerList = null;
    /**
     * bottomBannerList is typed ArrayList while the other lists are List; Gson builds an ArrayList
     * for either type, so all five parse the same way.
     */
    @SerializedName("BottomBannerList")
    @Expose
    private ArrayList<MainBanner> bottomBannerList = null;
    @SerializedName("DashboardCategories")
    @Expose
    private List<DashboardCategory> dashboardCategories = null;

    /**
     * Getters return the stored list itself and setters keep the reference they are given, so a
     * change made through either one is seen by everyone holding that list.
     */
    public List<MainBanner> getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(List<MainBanner> topBannerList) {
        this.topBannerList = topBannerList;
    }

    public List<MainBanner> getCenterBannerList() {
        return centerBannerList;
    }

    public void setCenterBannerList(List<MainBanner> centerBannerList) {
        this.centerBannerList = centerBannerList;
    }

    public List<MainBanner> getAdsBannerList() {
        return adsBannerList;
    }

    public void setAdsBannerList(List<MainBanner> adsBannerList) {
        this.adsBannerList = adsBannerList;
    }

    public ArrayList<MainBanner> getBottomBannerList() {
        return bottomBannerList;
    }

    public void setBottomBannerList(ArrayList<MainBanner> bottomBannerList) {
        this.bottomBannerList = bottomBannerList;
    }

    public List<DashboardCategory> getDashboardCategories() {
        return dashboardCategories;
    }

    public void setDashboardCategories(List<DashboardCategory> dashboardCategories) {
        this.dashboardCategories = dashboardCategories;
    }

}
