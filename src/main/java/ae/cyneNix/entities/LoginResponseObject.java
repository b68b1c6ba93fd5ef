package ae.cyneNix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login, social login, user migration and store-location calls. "Data" holds the
 * signed-in user and is null when the key is missing.
 */
public class LoginResponseObject extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }
}
