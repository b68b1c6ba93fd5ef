/*
 * Bundles a user entity and a merchant entity under the "objUserEntity" and "objMerchantEntity"
 * keys for Gson, and passes both between Android components as a Parcel. writeToParcel writes the
 * user entity before the merchant entity, and the Parcel constructor reads them back in that
 * order.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpCallObject implements Parcelable {

    @SerializedName("objUserEntity")
    @Expose
    private ObjUserEntity objUserEntity;

    @SerializedName("objMerchantEntity")
    @Expose
    private ObjMerchantEntity objMerchantEntity;

    public SignUpCallObject() {
    }

    /**
     * Each entity is read with its own class's loader, and one that was null when written comes
     * back as null.
     */
    protected SignUpCallObject(Parcel in) {
        objUserEntity = in.readParcelable(ObjUserEntity.class.getClassLoader());
        objMerchantEntity = in.readParcelable(ObjMerchantEntity.class.getClassLoader());
    }

    public static final Creator<SignUpCallObject> CREATOR = new Creator<SignUpCallObject>() {
        @Override
        public SignUpCallObject createFromParcel(Parcel in) {
            return new SignUpCallObject(in);
        }

        @Override
        public SignUpCallObject[] newArray(int size) {
            return new SignUpCallObject[size];
        }
    };

    public ObjUserEntity getObjUserEntity() {
        return objUserEntity;
    }

    public void setObjUserEntity(ObjUserEntity objUserEntity) {
        this.objUserEntity = objUserEntity;
    }

    public ObjMerchantEntity getObjMerchantEntity() {
        return objMerchantEntity;
    }

    public void setObjMerchantEntity(ObjMerchantEntity objMerchantEntity) {
        this.objMerchantEntity = objMerchantEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name ahead of its fields, which is how
        // readParcelable finds the matching CREATOR.
        dest.writeParcelable(objUserEntity, flags);
        dest.writeParcelable(objMerchantEntity, flags);
    }
}
