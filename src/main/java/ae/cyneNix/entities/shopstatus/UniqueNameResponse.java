/*
 * Maps a response whose "Data" key is one boolean. Because the field is primitive, it reads false
 * when that key is missing or null.
 */
package ae.cyneNix.entities.shopstatus;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UniqueNameResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    public boolean Data;


    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }
}
