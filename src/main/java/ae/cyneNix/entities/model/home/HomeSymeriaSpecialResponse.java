/*
 * Extends BaseResponseObject and maps the JSON "Data" object onto SymeriaSpecialData; a missing or
 * null "Data" leaves data null for callers.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeSymeriaSpecialResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private SymeriaSpecialData data;

    public SymeriaSpecialData getData() {
        return data;
    }

    public void setData(SymeriaSpecialData data) {
        this.data = data;
    }

}
