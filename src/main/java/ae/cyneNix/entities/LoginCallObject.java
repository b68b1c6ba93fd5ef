/*
 * Holds the login credentials that Gson writes under the Email and Password keys. The getters only
 * read back what the setters stored, and an unset field stays null.
 */
package ae.cyneNix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the e-mail and password login.
 */
public class LoginCallObject {
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Password")
    @Expose
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
