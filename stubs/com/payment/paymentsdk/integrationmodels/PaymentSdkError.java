/* Stand-in for com.payment.paymentsdk (PaymentSdkError), the PayTabs payment SDK, which no registry serves
 * here: a plain holder. */
package com.payment.paymentsdk.integrationmodels;

/**
 * A payment error with its message.
 */
public class PaymentSdkError {

    private final String msg;

    public PaymentSdkError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
