/* Stand-in for com.payment.paymentsdk (CallbackPaymentInterface), the PayTabs payment SDK, which no registry
 * serves here. */
package com.payment.paymentsdk.sharedclasses.interfaces;

import com.payment.paymentsdk.integrationmodels.PaymentSdkError;
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails;

/**
 * Receives the outcome of a card payment.
 */
public interface CallbackPaymentInterface {

    void onError(PaymentSdkError error);

    void onPaymentCancel();

    void onPaymentFinish(PaymentSdkTransactionDetails transactionDetails);
}
