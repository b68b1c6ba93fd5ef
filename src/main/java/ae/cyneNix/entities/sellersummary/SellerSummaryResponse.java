/*
 * Wraps a SellerSummaryData under the JSON key Data, next to the fields inherited from
 * BaseResponseObject; data stays null when the key is missing.
 */
package ae.cyneNix.entities.sellersummary;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerSummaryResponse  extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private SellerSummaryData data;

    public SellerSummaryData getData() {
        return data;
    }

    public void setData(SellerSummaryData data) {
        this.data = data;
    }
}
