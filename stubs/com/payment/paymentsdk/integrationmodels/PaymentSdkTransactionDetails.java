/* Stand-in for com.payment.paymentsdk (PaymentSdkTransactionDetails), the PayTabs payment SDK, which no
 * registry serves here: a plain holder. The stand-in SDK never reports a finished payment, so only a test
 * builds one. */
package com.payment.paymentsdk.integrationmodels;

/**
 * Outcome of a finished card payment.
 */
public class PaymentSdkTransactionDetails {

    private final PaymentResult paymentResult;
    private final String transactionReference;
    private final String payResponseReturn;
    private final String cartCurrency;
    private final String token;
    private final String cartAmount;

    public PaymentSdkTransactionDetails(PaymentResult paymentResult, String transactionReference, String payResponseReturn,
                                        String cartCurrency, String token, String cartAmount) {
        this.paymentResult = paymentResult;
        this.transactionReference = transactionReference;
        this.payResponseReturn = payResponseReturn;
        this.cartCurrency = cartCurrency;
        this.token = token;
        this.cartAmount = cartAmount;
    }

    public PaymentResult getPaymentResult() {
        return paymentResult;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getPayResponseReturn() {
        return payResponseReturn;
    }

    public String getCartCurrency() {
        return cartCurrency;
    }

    public String getToken() {
        return token;
    }

    public String getCartAmount() {
        return cartAmount;
    }

    /** responseStatus "A" means authorised. */
    public static class PaymentResult {
        private final String responseStatus;

        public PaymentResult(String responseStatus) {
            this.responseStatus = responseStatus;
        }

        public String getResponseStatus() {
            return responseStatus;
        }
    }
}
