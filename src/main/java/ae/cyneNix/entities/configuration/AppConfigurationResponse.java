/*
 * Wraps an AppConfigurationDetailResponse under the key Data next to the BaseResponseObject
 * members; data stays null when Data is missing, so check it before reading settings.
 */
package ae.cyneNix.entities.configuration;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfigurationResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    public AppConfigurationDetailResponse data;

    public AppConfigurationDetailResponse getData() {
        return data;
    }

    public void setData(AppConfigurationDetailResponse data) {
        this.data = data;
    }

}
