/*
 * Extends BaseResponseObject and maps "Data" into SymeriaGroupData, whose list holds the group
 * items; data is package-private here, so classes in this package can reach it without the getter.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SymeriaGroupResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    SymeriaGroupData data;

    public SymeriaGroupData getData() {
        return data;
    }

    public void setData(SymeriaGroupData data) {
        this.data = data;
    }
}
