/*
 * Request payload holding an order ID, plus an optional store ID and return flag, serialised by
 * Gson under the keys in @SerializedName; each constructor sets a subset of the fields and leaves
 * the rest null.
 */
package ae.cyneNix.entities.ordernew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailBody {


     @SerializedName("ordID")
   @Expose
     private String ordID;

     @SerializedName("ordDetStoID")
     @Expose
     private String ordDetStoID;

    @SerializedName("ReturnItem")
    @Expose
    private Boolean returnItem;


    public OrderDetailBody(String ordID) {
        this.ordID = ordID;
    }


    public OrderDetailBody(String ordID, String ordDetStoID) {
        this.ordID = ordID;
        this.ordDetStoID = ordDetStoID;

    }

    public OrderDetailBody(String ordID, String ordDetStoID, Boolean returnItem) {
        this.ordID = ordID;
        this.ordDetStoID = ordDetStoID;
        this.returnItem = returnItem;
    }

    /**
     * Leaves ordDetStoID null, unlike the three-argument form.
     */
    public OrderDetailBody(String ordID, Boolean returnItem) {
        this.ordID = ordID;
        this.returnItem = returnItem;
    }
}
