/*
 * Groups the three parts of a sales payload: the payment list page, the earnings totals and the
 * monthly graph points, each filled by Gson from the key of the same name. The parts are read
 * independently, so any one may be null while the others are set.
 */
package ae.cyneNix.entities.sellersales;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SellerSalesData {

    /**
     * The field shares its capitalised name with its type, but Gson binds it through the
     * SerializedName key, so renaming the field leaves the JSON mapping unchanged.
     */
    @SerializedName("PaymentListData")
    @Expose
    private PaymentListData PaymentListData;

    @SerializedName("PaymentTotalEarning")
    @Expose
    private PaymentTotalEarning paymentTotalEarning;

    @SerializedName("PaymentMonthlyEarningGraph")
    @Expose
    private ArrayList<PaymentMonthlyEarningGraph> paymentMonthlyEarningGraph;


    public PaymentListData getPaymentListData() {
        return PaymentListData;
    }

    public void setPaymentListData(PaymentListData paymentListData) {
        this.PaymentListData = paymentListData;
    }

    public PaymentTotalEarning getPaymentTotalEarning() {
        return paymentTotalEarning;
    }

    public void setPaymentTotalEarning(PaymentTotalEarning paymentTotalEarning) {
        this.paymentTotalEarning = paymentTotalEarning;
    }

    public ArrayList<PaymentMonthlyEarningGraph> getPaymentMonthlyEarningGraph() {
        return paymentMonthlyEarningGraph;
    }

    public void setPaymentMonthlyEarningGraph(ArrayList<PaymentMonthlyEarningGraph> paymentMonthlyEarningGraph) {
        this.paymentMonthlyEarningGraph = paymentMonthlyEarningGraph;
    }
}
