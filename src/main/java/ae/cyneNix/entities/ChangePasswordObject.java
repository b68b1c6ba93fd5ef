package ae.cyneNix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the change-password call: the user, the current password and the new one.
 */
public class ChangePasswordObject {
    @SerializedName("UserID")
    @Expose
    private String userID;
    @SerializedName("OldPassword")
    @Expose
    private String oldPassword;
    @SerializedName("Password")
    @Expose
    private String password;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
