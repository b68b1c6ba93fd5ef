/*
 * Carries a payment message, product name, amount and CartSummaryAddress between components as a
 * Parcelable. The fields are public and also have getters and setters. writeToParcel and the
 * Parcel constructor move the four fields in the same order.
 */
package ae.symeria.entities;

import ae.cyneNix.entities.buyer.cartsummary.CartSummaryAddress;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentModel implements Parcelable {

    public String message;
    public String productName;

    /**
     * Boxed and initially null. setAmount takes a primitive, so it cannot set null, but a model
     * never given an amount makes writeDouble unbox null and throw NullPointerException.
     */
    public Double amount;

    public CartSummaryAddress address;

    public PaymentModel() {
    }

    /**
     * The read order must match writeToParcel: message, productName, amount, address.
     */
    protected PaymentModel(Parcel in) {
        message = in.readString();
        productName = in.readString();
        amount = in.readDouble();
        // Uses CartSummaryAddress's class loader to rebuild the address; a null address written by
        // writeParcelable reads back as null.
        address = in.readParcelable(CartSummaryAddress.class.getClassLoader());
    }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel in) {
            return new PaymentModel(in);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public CartSummaryAddress getAddress() {
        return address;
    }

    public void setAddress(CartSummaryAddress address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(productName);
        // Unboxes amount here, so amount must be set before parceling.
        dest.writeDouble(amount);
        dest.writeParcelable(address, flags);
    }
}
