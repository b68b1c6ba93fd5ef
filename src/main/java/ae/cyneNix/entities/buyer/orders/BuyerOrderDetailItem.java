/*
 * Carries one order's id, number, date, total price and its list of BuyerOrder entries, filled by
 * Gson from JSON keys and writable to an Android Parcel. writeToParcel and the Parcel constructor
 * must keep the same order: three strings, then a flag byte with an optional double, then the
 * list. A change to one of them must be mirrored in the other. CREATOR is what the platform calls
 * to rebuild an instance from a Parcel.
 */
package ae.cyneNix.entities.buyer.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BuyerOrderDetailItem implements Parcelable {

    @Expose
    @SerializedName("OrdId")
    private String ordId;

    @Expose
    @SerializedName("OrderNumber")
    private String orderNumber;

    @Expose
    @SerializedName("OrderDate")
    private String orderDate;

    @Expose
    @SerializedName("TotalPrice")
    private Double totalPrice;

    /**
     * Initialized because readList in the Parcel constructor adds into an existing list and would
     * fail on null.
     */
    @Expose
    @SerializedName("BuyerOrders")
    private ArrayList<BuyerOrder> buyerOrders = new ArrayList<>();

    protected BuyerOrderDetailItem(Parcel in) {
        ordId = in.readString();
        orderNumber = in.readString();
        orderDate = in.readString();
        // The byte is a presence flag written by writeToParcel: 0 means totalPrice was null,
        // anything else means a double follows; a total of 12.5 is written as byte 1 then 12.5,
        // and a null total as byte 0 alone.
        if (in.readByte() == 0) {
            totalPrice = null;
        } else {
            totalPrice = in.readDouble();
        }
        in.readList(buyerOrders, BuyerOrder.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ordId);
        dest.writeString(orderNumber);
        dest.writeString(orderDate);
        if (totalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalPrice);
        }
        // writeList writes each BuyerOrder by its runtime type, so BuyerOrder must be a type
        // Parcel can write, and readList reads it back with BuyerOrder's class loader.
        dest.writeList(buyerOrders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuyerOrderDetailItem> CREATOR = new Creator<BuyerOrderDetailItem>() {
        @Override
        public BuyerOrderDetailItem createFromParcel(Parcel in) {
            return new BuyerOrderDetailItem(in);
        }

        @Override
        public BuyerOrderDetailItem[] newArray(int size) {
            return new BuyerOrderDetailItem[size];
        }
    };

    public String getOrdId() {
        return ordId;
    }

    public void setOrdId(String ordId) {
        this.ordId = ordId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ArrayList<BuyerOrder> getBuyerOrders() {
        return buyerOrders;
    }

    public void setBuyerOrders(ArrayList<BuyerOrder> buyerOrders) {
        this.buyerOrders = buyerOrders;
    }
}
