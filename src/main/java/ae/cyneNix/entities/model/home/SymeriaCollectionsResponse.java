/*
 * Response envelope whose "Data" is a JSON array, not an object, parsed straight into a list of
 * MainBanner items; a payload that sends an object there fails to parse.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SymeriaCollectionsResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private ArrayList<MainBanner> data;

    public ArrayList<MainBanner> getData() {
        return data;
    }

    public void setData(ArrayList<MainBanner> data) {
        this.data = data;
    }
}
