/*
 * Carries one point of the monthly earnings graph: Gson fills the boxed Float from key
 * TotalEarning and leaves it null when that key is missing.
 */
package ae.cyneNix.entities.sellersales;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMonthlyEarningGraph {

    @SerializedName("TotalEarning")
    @Expose
    Float totalEaring;

    public Float getTotalEaring() {
        return totalEaring;
    }

    public void setTotalEaring(Float totalEaring) {
        this.totalEaring = totalEaring;
    }
}
