/*
 * Wraps the store status under the JSON key Data, read as a StoreStatusObject and held in
 * shopStatus, next to the fields inherited from BaseResponseObject; it is null when Data is
 * missing.
 */
package ae.cyneNix.entities.shopstatus;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopStatusResponse extends BaseResponseObject {
    @SerializedName("Data") @Expose private StoreStatusObject shopStatus;

    public StoreStatusObject getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(StoreStatusObject shopStatus) {
        this.shopStatus = shopStatus;
    }
}
