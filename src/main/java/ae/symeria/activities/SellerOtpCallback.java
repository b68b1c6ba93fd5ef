/*
 * Handed to the seller OTP dialog; holds the web view activity and returns null without using the
 * boolean result.
 */
package ae.symeria.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class SellerOtpCallback implements Function1<Boolean, Unit> {

    final WebViewActivity activity;

    SellerOtpCallback(WebViewActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public Unit invoke(Boolean isSuccess) {
        return null;
    }
}
