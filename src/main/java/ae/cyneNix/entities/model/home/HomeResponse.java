/*
 * Response envelope whose "Data" object Gson parses into HomeData; data stays null when that key
 * is missing or sent as null.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private HomeData data;

    public HomeData getData() {
        return data;
    }

    public void setData(HomeData data) {
        this.data = data;
    }
}
