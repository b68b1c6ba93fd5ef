package ae.cyneNix.entities.openshop;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the temporary document upload: "Data" is the server path of the stored file.
 */
public class FileUploadResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
