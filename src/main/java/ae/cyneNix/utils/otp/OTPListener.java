package ae.cyneNix.utils.otp;

/**
 * Events of an OtpTextView.
 */
public interface OTPListener {

    /**
     * Called on every change of the entered code.
     */
    void onInteractionListener();

    /**
     * Called once every digit of the code has been entered.
     */
    void onOTPComplete(String otp);
}
