/*
 * Holds the common status envelope of server replies, which Gson fills from the keys named in the
 * annotations, and flattens it into an Android Parcel so it can pass between components.
 * writeToParcel and the Parcel constructor must keep the same field order, because subclasses
 * append their own data after these bytes.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponseObject implements Parcelable {
    @SerializedName("StatusCode")
    @Expose
    public Integer statusCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("MessageAr")
    @Expose
    public String messageAr;
    @SerializedName("IsSuccess")
    @Expose
    public boolean IsSuccess;

    public BaseResponseObject() {
    }

    /**
     * Reads message, messageAr, the success byte, then a presence flag for statusCode. For
     * example, a flag of 1 followed by the int 200 gives statusCode 200, while a flag of 0 leaves
     * it null and no int is read.
     */
    protected BaseResponseObject(Parcel in) {
        message = in.readString();
        messageAr = in.readString();
        IsSuccess = in.readByte() != 0;
        if (in.readByte() == 0) {
            statusCode = null;
        } else {
            statusCode = in.readInt();
        }
    }

    public static final Creator<BaseResponseObject> CREATOR = new Creator<BaseResponseObject>() {
        @Override
        public BaseResponseObject createFromParcel(Parcel in) {
            return new BaseResponseObject(in);
        }

        @Override
        public BaseResponseObject[] newArray(int size) {
            return new BaseResponseObject[size];
        }
    };

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMessageAr() {
        return messageAr;
    }

    public void setMessageAr(String messageAr) {
        this.messageAr = messageAr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(messageAr);
        dest.writeByte((byte) (IsSuccess ? 1 : 0));
        // The boxed code needs a leading marker byte because a null Integer cannot be written with
        // writeInt.
        if (statusCode == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(statusCode);
        }
    }
}
