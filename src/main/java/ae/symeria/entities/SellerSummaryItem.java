/*
 * Holds one dashboard card's four texts and carries them between screens as a Parcelable; the
 * parcel constructor and writeToParcel move the same four strings, and the CREATOR rebuilds them
 * into a new item.
 */
package ae.symeria.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One seller dashboard summary card: a title, its order count, today's total and the order
 * status the order list opens with when the card is tapped.
 */
public class SellerSummaryItem implements Parcelable {

    private String title;
    private String value;
    private String totalValue;
    private String orderStatus;

    public SellerSummaryItem(String title, String value, String totalValue, String orderStatus) {
        this.title = title;
        this.value = value;
        this.totalValue = totalValue;
        this.orderStatus = orderStatus;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a changed order would swap values
     * between fields.
     */
    protected SellerSummaryItem(Parcel in) {
        title = in.readString();
        value = in.readString();
        totalValue = in.readString();
        orderStatus = in.readString();
    }

    /**
     * Used by Android to rebuild items, and arrays of them, from a Parcel.
     */
    public static final Creator<SellerSummaryItem> CREATOR = new Creator<SellerSummaryItem>() {
        @Override
        public SellerSummaryItem createFromParcel(Parcel in) {
            return new SellerSummaryItem(in);
        }

        @Override
        public SellerSummaryItem[] newArray(int size) {
            return new SellerSummaryItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the parcel constructor.
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(totalValue);
        dest.writeString(orderStatus);
    }
}
