/*
 * Maps a response whose "Data" key holds a nested object read into BankAccountResponse. The field
 * stays null when that key is missing, so check it before use.
 */
package ae.cyneNix.entities.shopstatus;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyIBANResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    public BankAccountResponse data;

    public BankAccountResponse getData() {
        return data;
    }

    public void setData(BankAccountResponse data) {
        this.data = data;
    }
}
