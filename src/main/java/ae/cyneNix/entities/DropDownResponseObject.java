/*
 * Extends the common reply envelope with a DropDownData payload and parcels that payload after the
 * inherited fields.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DropDownResponseObject extends BaseResponseObject implements Parcelable {
    /**
     * Unlike the inherited fields, this field carries no Gson annotations.
     */
    private DropDownData Data;

    public DropDownData getData() {
        return Data;
    }

    public void setData(DropDownData data) {
        Data = data;
    }

    public DropDownResponseObject() {
    }

    /**
     * super(in) must run first because writeToParcel writes the base fields before Data. The
     * nested payload is read with its own class loader and comes back null if null was written.
     */
    public DropDownResponseObject(Parcel in) {
        super(in);
        Data = in.readParcelable(DropDownData.class.getClassLoader());
    }

    public static final Creator<DropDownResponseObject> CREATOR = new Creator<DropDownResponseObject>() {
        @Override
        public DropDownResponseObject createFromParcel(Parcel in) {
            return new DropDownResponseObject(in);
        }

        @Override
        public DropDownResponseObject[] newArray(int size) {
            return new DropDownResponseObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(Data, flags);
    }
}
