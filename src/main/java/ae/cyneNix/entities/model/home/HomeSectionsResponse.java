/*
 * Extends BaseResponseObject with a "Data" field parsed into HomeSectionsData, which carries the
 * sections list; data is null when the key is omitted.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeSectionsResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private HomeSectionsData data;

    public HomeSectionsData getData() {
        return data;
    }

    public void setData(HomeSectionsData data) {
        this.data = data;
    }

}
