/*
 * Holds the sender, subject and text of one support message. It has setters only, so callers fill
 * it and Gson writes each field under its SerializedName key, not its Java name.
 */
package ae.cyneNix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the support e-mail form: sender address, subject and message text.
 */
public class EmailBody {
    @SerializedName("FromEmail")
    @Expose
    private String fromEmail;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("EmailBody")
    @Expose
    private String emailBody;

    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEmailBody(String emailBody) {
        this.emailBody = emailBody;
    }
}
