/*
 * Groups the parts of one order's detail as Gson maps them from nested JSON objects: courier,
 * Skynet, basic and return details, an individual total summary, and lists of products and
 * timeline entries. Each getter returns the stored object or list itself, so callers share it and
 * can change it. Any part whose key is missing stays null.
 */
package ae.cyneNix.entities.sellerorder;

import ae.cyneNix.entities.CartListing.TotalSummary;
import ae.cyneNix.entities.ordernew.CourierDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailData {
    @SerializedName("CourierDetail")
    @Expose
    private CourierDetail courierDetail;

    /**
     * Declared ahead of its field, which Java allows; it reads skynetDetail, the field mapped to
     * "SkynetDetail".
     */
    public OrderSkyNetDetail getSkynetDetail() {
        return skynetDetail;
    }

    public void setSkynetDetail(OrderSkyNetDetail skynetDetail) {
        this.skynetDetail = skynetDetail;
    }

    /**
     * Mapped from "TotalIndividualSummary", while the field and its accessors use the spelling
     * individialTotalSummary, so a rename must change all three.
     */
    @SerializedName("TotalIndividualSummary")
    @Expose
    private TotalSummary individialTotalSummary;
    @SerializedName("SkynetDetail")
    @Expose
    private OrderSkyNetDetail skynetDetail;

    @SerializedName("OrderBasicDetail")
    @Expose
    private OrderBasicDetail orderBasicDetail;
    /**
     * The key is spelled "ReutrnDetail". Gson matches keys exactly, so this string, not the field
     * name, decides which JSON member fills returnDetail.
     */
    @SerializedName("ReutrnDetail")
    @Expose
    private OrderReturnDetail returnDetail;
    /**
     * The explicit null equals the default, so code reading either list must handle null when the
     * response omits it.
     */
    @SerializedName("OrderProductList")
    @Expose
    private ArrayList<OrderProduct> orderProductList = null;
    @SerializedName("OrderTimeline")
    @Expose
    private ArrayList<OrderTimeline> orderTimeline = null;

    public OrderBasicDetail getOrderBasicDetail() {
        return orderBasicDetail;
    }

    public void setOrderBasicDetail(OrderBasicDetail orderBasicDetail) {
        this.orderBasicDetail = orderBasicDetail;
    }

    public OrderReturnDetail getReturnDetail() {
        return returnDetail;
    }

    public void setReturnDetail(OrderReturnDetail returnDetail) {
        this.returnDetail = returnDetail;
    }

    public ArrayList<OrderProduct> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(ArrayList<OrderProduct> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public ArrayList<OrderTimeline> getOrderTimeline() {
        return orderTimeline;
    }

    public void setOrderTimeline(ArrayList<OrderTimeline> orderTimeline) {
        this.orderTimeline = orderTimeline;
    }

    public CourierDetail getCourierDetail() {
        return courierDetail;
    }

    public void setCourierDetail(CourierDetail courierDetail) {
        this.courierDetail = courierDetail;
    }

    public TotalSummary getIndividialTotalSummary() {
        return individialTotalSummary;
    }

    public void setIndividialTotalSummary(TotalSummary individialTotalSummary) {
        this.individialTotalSummary = individialTotalSummary;
    }
}
