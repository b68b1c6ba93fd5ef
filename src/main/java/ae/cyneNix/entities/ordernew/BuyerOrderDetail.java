/*
 * Describes one order for the buyer: basic detail, product list, timeline, Skynet detail, courier
 * detail and return detail, each filled by Gson from its JSON key. It is also Parcelable, but
 * writeToParcel and the Parcel constructor carry only the basic detail and the product list, in
 * that order. After unparcelling, the other four fields are null. OrderBasicDetail must be
 * Parcelable, and OrderProductList must expose a CREATOR.
 */
package ae.cyneNix.entities.ordernew;

import ae.cyneNix.entities.sellerorder.OrderReturnDetail;
import ae.cyneNix.entities.sellerorder.OrderSkyNetDetail;
import ae.cyneNix.entities.sellerorder.OrderTimeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyerOrderDetail implements Parcelable {

    @SerializedName("OrderBasicDetail")
    @Expose
    private OrderBasicDetail orderBasicDetail;
    /**
     * Set to null at the start, so a reply without this key leaves the list null. Callers must
     * check before iterating.
     */
    @SerializedName("OrderProductList")
    @Expose
    private List<OrderProductList> orderProductList = null;
    @SerializedName("OrderTimeline")
    @Expose
    private List<OrderTimeline> orderTimeline = null;
    @SerializedName("SkynetDetail")
    @Expose
    private OrderSkyNetDetail skynetDetail;
    @SerializedName("CourierDetail")
    @Expose
    private CourierDetail courierDetail;
    /**
     * Mapped only from the key ReutrnDetail, exactly as written.
     */
    @SerializedName("ReutrnDetail")
    @Expose
    private OrderReturnDetail orderReturnDetail;

    /**
     * Reads fields in the same order writeToParcel writes them, so reordering one side alone would
     * misread the stream. The class loader lets the Parcel locate OrderBasicDetail's creator.
     */
    protected BuyerOrderDetail(Parcel in) {
        orderBasicDetail = in.readParcelable(OrderBasicDetail.class.getClassLoader());
        orderProductList = in.createTypedArrayList(OrderProductList.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates the
     * array and leaves each slot null.
     */
    public static final Creator<BuyerOrderDetail> CREATOR = new Creator<BuyerOrderDetail>() {
        @Override
        public BuyerOrderDetail createFromParcel(Parcel in) {
            return new BuyerOrderDetail(in);
        }

        @Override
        public BuyerOrderDetail[] newArray(int size) {
            return new BuyerOrderDetail[size];
        }
    };

    public OrderBasicDetail getOrderBasicDetail() {
        return orderBasicDetail;
    }

    public OrderReturnDetail getOrderReturnDetail() {
        return orderReturnDetail;
    }

    public void setOrderReturnDetail(OrderReturnDetail orderReturnDetail) {
        this.orderReturnDetail = orderReturnDetail;
    }

    public static Creator<BuyerOrderDetail> getCREATOR() {
        return CREATOR;
    }

    public void setOrderBasicDetail(OrderBasicDetail orderBasicDetail) {
        this.orderBasicDetail = orderBasicDetail;
    }

    public List<OrderProductList> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(List<OrderProductList> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public List<OrderTimeline> getOrderTimeline() {
        return orderTimeline;
    }

    public void setOrderTimeline(List<OrderTimeline> orderTimeline) {
        this.orderTimeline = orderTimeline;
    }

    public OrderSkyNetDetail getSkynetDetail() {
        return skynetDetail;
    }

    public void setSkynetDetail(OrderSkyNetDetail skynetDetail) {
        this.skynetDetail = skynetDetail;
    }

    public CourierDetail getCourierDetail() {
        return courierDetail;
    }

    public void setCourierDetail(CourierDetail courierDetail) {
        this.courierDetail = courierDetail;
    }

    @Override
    public int describeContents() {
        // Zero states that the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags value i passes unchanged to the nested write. A null orderBasicDetail or a
        // null product list is written as null and comes back as null in the constructor.
        parcel.writeParcelable(orderBasicDetail, i);
        parcel.writeTypedList(orderProductList);
    }
}
