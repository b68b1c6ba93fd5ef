/* Stand-in for com.telr.mobile.sdk (MobileRequest), the Telr payment SDK, which no registry serves: a
 * plain parcelable holder. */
package com.telr.mobile.sdk.entity.request.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment request: store id, auth key, transaction and billing (parcelled) and the device, set after unparcelling.
 */
public class MobileRequest implements Parcelable {

    public static final Creator<MobileRequest> CREATOR = new Creator<MobileRequest>() {
        @Override
        public MobileRequest createFromParcel(Parcel in) {
            MobileRequest request = new MobileRequest();
            request.store = in.readString();
            request.key = in.readString();
            request.tran = (Tran) in.readSerializable();
            request.billing = (Billing) in.readSerializable();
            return request;
        }

        @Override
        public MobileRequest[] newArray(int size) {
            return new MobileRequest[size];
        }
    };

    private String store;
    private String key;
    private String device;
    private Tran tran;
    private Billing billing;

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Tran getTran() {
        return tran;
    }

    public void setTran(Tran tran) {
        this.tran = tran;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(store);
        dest.writeString(key);
        dest.writeSerializable(tran);
        dest.writeSerializable(billing);
    }
}
