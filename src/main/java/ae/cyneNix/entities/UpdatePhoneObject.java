package ae.cyneNix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that verifies an OTP against a phone number, for the phone update and for guest
 * checkout. The keys match the "MobileNo" and "OTPUser" query values of the other OTP calls.
 */
public class UpdatePhoneObject {
    @SerializedName("MobileNo")
    @Expose
    private String phone;
    @SerializedName("OTPUser")
    @Expose
    private String otpCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }
}
