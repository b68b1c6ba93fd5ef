package ae.cyneNix.entities.vat;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the VAT call. The rate comes as text (e.g. "5") and is stored as given.
 */
public class VATResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private VATData data;

    public VATData getData() {
        return data;
    }

    public static class VATData {
        @SerializedName("Value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }
    }
}
