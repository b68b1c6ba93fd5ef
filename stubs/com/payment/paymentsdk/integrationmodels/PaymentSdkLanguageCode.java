/* Stand-in for com.payment.paymentsdk (PaymentSdkLanguageCode), the PayTabs payment SDK, which no registry
 * serves here. */
package com.payment.paymentsdk.integrationmodels;

/**
 * Language of the payment screen.
 */
public enum PaymentSdkLanguageCode {
    EN, AR
}
