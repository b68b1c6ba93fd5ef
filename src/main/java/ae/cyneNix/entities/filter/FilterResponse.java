/*
 * Pairs the base response fields with a FilterObject under Data. It starts as an empty
 * FilterObject, so it is non-null unless the JSON sends null or setData(null) is called.
 */
package ae.cyneNix.entities.filter;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private FilterObject data = new FilterObject();

    public FilterObject getData() {
        return data;
    }

    public void setData(FilterObject data) {
        this.data = data;
    }


}
