/*
 * Wraps the list of dashboard categories that Gson reads from the DashboardCategories key. The
 * list stays null when that key is absent, since the field starts as null.
 */
package ae.cyneNix.entities.buyer.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryData {
    @SerializedName("DashboardCategories")
    @Expose
    private List<DashboardCategory> dashboardCategories = null;

    public List<DashboardCategory> getDashboardCategories() {
        return dashboardCategories;
    }

    public void setDashboardCategories(List<DashboardCategory> dashboardCategories) {
        this.dashboardCategories = dashboardCategories;
    }
}
