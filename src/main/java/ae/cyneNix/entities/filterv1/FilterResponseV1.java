/*
 * Pairs the base response fields with a FilterDataV1 under Data. No default instance is set, so it
 * is null when Data is absent or null.
 */
package ae.cyneNix.entities.filterv1;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterResponseV1 extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private FilterDataV1 data;

    public FilterDataV1 getData() {
        return data;
    }

    public void setData(FilterDataV1 data) {
        this.data = data;
    }


}
