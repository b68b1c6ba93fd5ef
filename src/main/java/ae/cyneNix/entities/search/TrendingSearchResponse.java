/*
 * Adds a "Data" array of TrendingSearch entries to the BaseResponseObject fields; each element's
 * getText returns its English name.
 */
package ae.cyneNix.entities.search;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrendingSearchResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    public ArrayList<TrendingSearch> data;


    public ArrayList<TrendingSearch> getData() {
        return data;
    }

    public void setData(ArrayList<TrendingSearch> data) {
        this.data = data;
    }
}
