/*
 * Gson-mapped response that adds one "Data" payload of type ProductList to the fields handled by
 * BaseResponseObject. It can also travel through an Android Parcel. The Parcel constructor and
 * writeToParcel both let the superclass handle its part first and then the ProductList, so the
 * read and write sequences line up.
 */
package ae.cyneNix.entities.productlist;

import ae.cyneNix.entities.BaseResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProductListResponse extends BaseResponseObject implements Parcelable {

    @SerializedName("Data")
    @Expose
    public ProductList data;

    protected GetProductListResponse(Parcel in) {
        // The superclass must read its fields before data is read, in the same order writeToParcel
        // writes them. Reversing either side would make each field read bytes meant for another.
        super(in);
        this.data = in.readParcelable(ProductList.class.getClassLoader());
    }

    public static final Creator<GetProductListResponse> CREATOR = new Creator<GetProductListResponse>() {
        @Override
        public GetProductListResponse createFromParcel(Parcel in) {
            return new GetProductListResponse(in);
        }

        @Override
        public GetProductListResponse[] newArray(int size) {
            return new GetProductListResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields to match the read order in the Parcel constructor. A
        // null data is written as a null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        // Zero reports that no file descriptors are stored in this object's parceled form.
        return 0;
    }

    public ProductList getData() {
        return data;
    }

    public void setData(ProductList data) {
        this.data = data;
    }
}
