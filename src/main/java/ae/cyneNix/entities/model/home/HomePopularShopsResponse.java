/*
 * Extends BaseResponseObject and maps the JSON "Data" object onto PopularShopData; data stays null
 * when that key is absent or null.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePopularShopsResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private PopularShopData data;

    public PopularShopData getData() {
        return data;
    }

    public void setData(PopularShopData data) {
        this.data = data;
    }
}
