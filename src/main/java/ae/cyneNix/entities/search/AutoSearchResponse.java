/*
 * Adds a "Data" array of AutoSearch entries to the BaseResponseObject fields; the list stays null
 * when that key is absent.
 */
package ae.cyneNix.entities.search;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoSearchResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    public ArrayList<AutoSearch> data;


    public ArrayList<AutoSearch> getData() {
        return data;
    }

    public void setData(ArrayList<AutoSearch> data) {
        this.data = data;
    }
}
