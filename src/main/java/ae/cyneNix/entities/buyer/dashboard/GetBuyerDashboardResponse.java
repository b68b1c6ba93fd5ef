/*
 * Serves as the response envelope for the buyer dashboard call: the fields inherited from
 * BaseResponseObject, plus a Data object that Gson fills as DashBoardData. For parceling, the
 * superclass state goes first and the nested data second, in both the constructor and
 * writeToParcel.
 */
package ae.cyneNix.entities.buyer.dashboard;

import ae.cyneNix.entities.BaseResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBuyerDashboardResponse extends BaseResponseObject implements Parcelable {

    public static final Creator<GetBuyerDashboardResponse> CREATOR = new Creator<GetBuyerDashboardResponse>() {
        @Override
        public GetBuyerDashboardResponse createFromParcel(Parcel in) {
            return new GetBuyerDashboardResponse(in);
        }

        @Override
        public GetBuyerDashboardResponse[] newArray(int size) {
            return new GetBuyerDashboardResponse[size];
        }
    };
    @SerializedName("Data")
    @Expose
    public DashBoardData data;


    public GetBuyerDashboardResponse() {
    }

    public GetBuyerDashboardResponse(Parcel in) {
        super(in);
        // Uses DashBoardData's class loader so the nested class can be resolved while
        // unparcelling. A null data written by writeParcelable reads back as null.
        data = in.readParcelable(DashBoardData.class.getClassLoader());
    }

    public DashBoardData getData() {
        return data;
    }

    public void setData(DashBoardData data) {
        this.data = data;
    }










    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must come before the data write, because the parcel constructor calls super(in) before
        // it reads data.
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(data, i);
    }
}
