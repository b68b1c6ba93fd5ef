package ae.cyneNix.entities.buyer.dashboard;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the buyer category call. "Data" is null when the key is missing.
 */
public class DashboardCategoryResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private CategoryData data;

    public CategoryData getData() {
        return data;
    }
}
