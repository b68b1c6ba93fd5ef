/*
 * Maps a response whose "Data" key holds a single boolean rather than an object. The field is
 * public and boxed, so the getter returns null when the key is missing, while the setter takes
 * only a primitive.
 */
package ae.cyneNix.entities.cart;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    public Boolean isAddressAvailable;

    public Boolean isAddressAvailable() {
        return isAddressAvailable;
    }

    public void setAddressAvailable(boolean addressAvailable) {
        isAddressAvailable = addressAvailable;
    }
}
