package ae.cyneNix.entities.shopstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that hides or shows a store's location to buyers. The flag uses the key UserData
 * reads it back from.
 */
public class StoreLocationRequest {
    @SerializedName("StoreId")
    @Expose
    private String storeId;
    @SerializedName("hidemylocation")
    @Expose
    private Boolean hideLocation;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setHideLocation(Boolean hideLocation) {
        this.hideLocation = hideLocation;
    }
}
