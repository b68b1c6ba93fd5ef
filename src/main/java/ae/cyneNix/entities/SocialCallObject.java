package ae.cyneNix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the social login check. The id is the Google e-mail or the Facebook id, sent
 * under the same key as the GET form's "SocialId" query value.
 */
public class SocialCallObject {
    @SerializedName("SocialId")
    @Expose
    private String socialId;

    public SocialCallObject(String socialId) {
        this.socialId = socialId;
    }
}
