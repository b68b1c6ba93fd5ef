/*
 * Holds the earnings totals that Gson reads from keys TotalEarning, TotalPaymentEarned and
 * TotalPaymentDue, each into its own field with plain pass-through accessors.
 */
package ae.cyneNix.entities.sellersales;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTotalEarning {


    /**
     * All three totals are boxed Doubles, so a key missing from the JSON leaves null rather than
     * 0.0, and a caller that unboxes one without a null check gets a NullPointerException.
     */
    @SerializedName("TotalEarning")
    @Expose
    private Double totalEarning;
    @SerializedName("TotalPaymentEarned")
    @Expose
    private Double totalPaymentEarned;
    @SerializedName("TotalPaymentDue")
    @Expose
    private Double totalPaymentDue;

    public Double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public Double getTotalPaymentEarned() {
        return totalPaymentEarned;
    }

    public void setTotalPaymentEarned(Double totalPaymentEarned) {
        this.totalPaymentEarned = totalPaymentEarned;
    }

    public Double getTotalPaymentDue() {
        return totalPaymentDue;
    }

    public void setTotalPaymentDue(Double totalPaymentDue) {
        this.totalPaymentDue = totalPaymentDue;
    }
}
