/*
 * Carries the drop-down data for the add-product screen as a Parcelable response. writeToParcel
 * writes the base response fields through super first and then the nested AddProductData, and the
 * Parcel constructor reads them back in that same order.
 */
package ae.cyneNix.entities.addproduct;

import ae.cyneNix.entities.BaseResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class AddProductDDResponse extends BaseResponseObject implements Parcelable {

    private AddProductData Data;

    public AddProductData getData() {
        return Data;
    }

    public void setData(AddProductData data) {
        Data = data;
    }


    protected AddProductDDResponse(Parcel in) {
        super(in);

        // This read must follow super(in), because writeToParcel writes Data after the base
        // fields. The class loader lets the nested Parcelable be rebuilt, and a null Data comes
        // back as null.
        Data = in.readParcelable(AddProductData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(this.Data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddProductDDResponse> CREATOR = new Creator<AddProductDDResponse>() {
        @Override
        public AddProductDDResponse createFromParcel(Parcel in) {
            return new AddProductDDResponse(in);
        }

        @Override
        public AddProductDDResponse[] newArray(int size) {
            return new AddProductDDResponse[size];
        }
    };
}
