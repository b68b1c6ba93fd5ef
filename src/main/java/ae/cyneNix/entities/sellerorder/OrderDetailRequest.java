/*
 * Carries an order id, an ordDetStoID and a ReturnItem flag, which Gson maps under the keys
 * "ordID", "ordDetStoID" and "ReturnItem".
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailRequest {

    @SerializedName("ordID")
    @Expose
    private String ordID;
    @SerializedName("ordDetStoID")
    @Expose
    private String ordDetStoID;
    /**
     * Holds false unless changed, so a request built without calling setReturnItem carries false;
     * setReturnItem(null) leaves it null.
     */
    @SerializedName("ReturnItem")
    @Expose
    private Boolean returnItem = false;

    public String getOrdID() {
        return ordID;
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }

    public String getOrdDetStoID() {
        return ordDetStoID;
    }

    public void setOrdDetStoID(String ordDetStoID) {
        this.ordDetStoID = ordDetStoID;
    }

    public Boolean getReturnItem() {
        return returnItem;
    }

    public void setReturnItem(Boolean returnItem) {
        this.returnItem = returnItem;
    }


}
