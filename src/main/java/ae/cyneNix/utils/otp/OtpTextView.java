/*
 * A single numeric EditText holds the whole code. Its TextWatcher reports each edit to the
 * listener set through setOtpListener, and getOTP reads the current text at any time. Until a
 * listener is set, edits are not reported.
 */
package ae.cyneNix.utils.otp;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Entry field for a numeric one-time code of OTP_LENGTH digits. It tells its OTPListener about
 * every change and when the code is complete.
 */
public class OtpTextView extends FrameLayout {

    private static final int OTP_LENGTH = 6;

    private final EditText editText;
    private OTPListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at 6 digits, so the completion check below matches only a
        // full code.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.5f);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onInteractionListener runs before onOTPComplete for the same edit.
                if (otpListener != null) {
                    otpListener.onInteractionListener();
                    // Any edit that leaves exactly 6 digits fires completion, so replacing one
                    // digit of a full code reports the new code again.
                    if (s.length() == OTP_LENGTH) {
                        otpListener.onOTPComplete(s.toString());
                    }
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The digits entered so far, "" when none.
     */
    public String getOTP() {
        return editText.getText().toString();
    }

    public OTPListener getOtpListener() {
        return otpListener;
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }
}
