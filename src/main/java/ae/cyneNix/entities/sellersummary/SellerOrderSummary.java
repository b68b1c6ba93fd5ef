/*
 * Holds the order counts and earnings figures of a seller summary as Gson maps them from JSON.
 * Every value, counts included, is kept as a String. Callers must parse the numbers themselves and
 * handle null for any key the response leaves out.
 */
package ae.cyneNix.entities.sellersummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerOrderSummary {
    /**
     * A value such as "5" arrives as text and stays text; a non-numeric string is stored unchanged
     * and only fails when a caller tries to parse it.
     */
    @SerializedName("OrderCompleted") @Expose private String orderCompleted;
    @SerializedName("TotalOrderToday") @Expose private String totalOrderToday;
    @SerializedName("OrderInProgress") @Expose private String orderInProgress;
    @SerializedName("OrderPending") @Expose private String orderPending;
    /**
     * The JSON key is OrderCancelled, while the field and its accessors use ordersCancelled.
     */
    @SerializedName("OrderCancelled") @Expose private String ordersCancelled;
    @SerializedName("EarningsToday") @Expose private String earningsToday;
    /**
     * TotalEarnings and TotalEarning are two separate keys with separate fields. A response that
     * sends only one leaves the other null, so callers reading earnings may need to check both.
     */
    @SerializedName("TotalEarnings") @Expose private String totalEarnings;
    @SerializedName("TotalEarning") @Expose private String totalEarning;

    /**
     * Kept as text like the counts, with no numeric form enforced.
     */
    @SerializedName("StoreID") @Expose private String storeID;

    public String getOrderCompleted() {
        return orderCompleted;
    }

    public void setOrderCompleted(String orderCompleted) {
        this.orderCompleted = orderCompleted;
    }

    public String getTotalOrderToday() {
        return totalOrderToday;
    }

    public void setTotalOrderToday(String totalOrderToday) {
        this.totalOrderToday = totalOrderToday;
    }

    public String getOrderInProgress() {
        return orderInProgress;
    }

    public void setOrderInProgress(String orderInProgress) {
        this.orderInProgress = orderInProgress;
    }

    public String getOrderPending() {
        return orderPending;
    }

    public void setOrderPending(String orderPending) {
        this.orderPending = orderPending;
    }

    public String getOrdersCancelled() {
        return ordersCancelled;
    }

    public void setOrdersCancelled(String ordersCancelled) {
        this.ordersCancelled = ordersCancelled;
    }

    public String getEarningsToday() {
        return earningsToday;
    }

    public void setEarningsToday(String earningsToday) {
        this.earningsToday = earningsToday;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(String totalEarning) {
        this.totalEarning = totalEarning;
    }
}
