/* Stand-in for com.payment.paymentsdk (PaymentSdkConfigBuilder), the PayTabs payment SDK, which no registry
 * serves here: collects the payment that PaymentSdkActivity.startCardPayment is handed. */
package com.payment.paymentsdk;

import com.payment.paymentsdk.integrationmodels.PaymentSdkBillingDetails;
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails;
import com.payment.paymentsdk.integrationmodels.PaymentSdkLanguageCode;

/**
 * Builds a card payment: profile, keys, amount and currency, then the cart and the customer.
 */
public class PaymentSdkConfigBuilder {

    private final PaymentSdkConfigurationDetails details;

    public PaymentSdkConfigBuilder(String profileId, String serverKey, String clientKey, double amount, String currency) {
        details = new PaymentSdkConfigurationDetails(profileId, serverKey, clientKey, amount, currency);
    }

    public PaymentSdkConfigBuilder setCartId(String cartId) {
        details.cartId = cartId;
        return this;
    }

    public PaymentSdkConfigBuilder setCartDescription(String cartDescription) {
        details.cartDescription = cartDescription;
        return this;
    }

    public PaymentSdkConfigBuilder setScreenTitle(String screenTitle) {
        details.screenTitle = screenTitle;
        return this;
    }

    public PaymentSdkConfigBuilder setLanguageCode(PaymentSdkLanguageCode languageCode) {
        details.languageCode = languageCode;
        return this;
    }

    public PaymentSdkConfigBuilder setBillingData(PaymentSdkBillingDetails billingData) {
        details.billingData = billingData;
        return this;
    }

    public PaymentSdkConfigurationDetails build() {
        return details;
    }
}
