/* Stand-in for com.payment.paymentsdk (PaymentSdkActivity.startCardPayment), the PayTabs payment SDK, which no
 * registry serves here: a minimal entry point that answers UNPAID. No payment screen is shown; it logs the
 * payment it was handed (tag "PaymentSdk") and the callback gets onPaymentCancel on the main thread, never
 * onPaymentFinish. */
package com.payment.paymentsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails;
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface;

/**
 * Starts a card payment.
 */
public final class PaymentSdkActivity {

    private PaymentSdkActivity() {
    }

    public static void startCardPayment(Activity activity, PaymentSdkConfigurationDetails configuration,
                                        CallbackPaymentInterface callback) {
        Log.i("PaymentSdk", "Card payment for cart " + configuration.cartId + ": " + configuration.amount + " "
                + configuration.currency + ", not paid (stand-in)");
        new Handler(Looper.getMainLooper()).post(callback::onPaymentCancel);
    }
}
