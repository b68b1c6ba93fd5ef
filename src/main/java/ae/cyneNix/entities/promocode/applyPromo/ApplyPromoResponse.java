/*
 * Wraps the promo-apply reply: the fields of BaseResponseObject plus the object under the JSON key
 * "Data", which stays null when that key is absent.
 */
package ae.cyneNix.entities.promocode.applyPromo;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyPromoResponse extends BaseResponseObject{

    @SerializedName("Data")
    @Expose
    private ApplyPromoData Data;

    public ApplyPromoData getData() {
        return Data;
    }

    public void setData(ApplyPromoData data) {
        Data = data;
    }
}
