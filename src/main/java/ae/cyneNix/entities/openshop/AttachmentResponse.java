package ae.cyneNix.entities.openshop;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the chat attachment upload: "Data" is the URL of the stored file.
 */
public class AttachmentResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private String attachmentUrl;

    public String getAttachmentUrl() {
        return attachmentUrl;
    }
}
