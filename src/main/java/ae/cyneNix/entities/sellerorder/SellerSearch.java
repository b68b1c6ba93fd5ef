/*
 * Holds the filters of a seller order query, which SellerOrderRequest nests under "Search": store,
 * status, a time window, an order date range, a return flag, a payment type and a graph year.
 * Dates and times are plain Strings, so their format is whatever the caller supplies, and nothing
 * here checks it.
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerSearch {
    @SerializedName("StoreID")
    @Expose
    private String storeID;
    @SerializedName("OrderStatusId")
    @Expose
    private String orderStatusId;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("EndTime")
    @Expose
    private String endTime;

    @SerializedName("OrderDateFrom")
    @Expose
    private String orderDateFrom;

    @SerializedName("OrderDateTo")
    @Expose
    private String orderDateTo;

    /**
     * Starts at false, so a search that never sets it still sends ReturnItem as false.
     */
    @SerializedName("ReturnItem")
    @Expose
    private Boolean returnItem=false;

    /**
     * A primitive int, so an unset payment type is 0 and is always written to the JSON. Null
     * cannot be sent here to leave the payment type unfiltered.
     */
    @SerializedName("PaymentType")
    @Expose
    private int paymentType;

    @SerializedName("GraphYear")
    @Expose
    private String graphYear;

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getOrderDateTo() {
        return orderDateTo;
    }

    public void setOrderDateTo(String orderDateTo) {
        this.orderDateTo = orderDateTo;
    }

    public String getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(String orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrderDateFrom() {
        return orderDateFrom;
    }

    public void setOrderDateFrom(String orderDateFrom) {
        this.orderDateFrom = orderDateFrom;
    }

    public Boolean getReturnItem() {
        return returnItem;
    }

    public void setReturnItem(Boolean returnItem) {
        this.returnItem = returnItem;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getGraphYear() {
        return graphYear;
    }

    public void setGraphYear(String graphYear) {
        this.graphYear = graphYear;
    }
}
