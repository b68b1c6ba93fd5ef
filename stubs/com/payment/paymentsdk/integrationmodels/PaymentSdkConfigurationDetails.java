/* Stand-in for com.payment.paymentsdk (PaymentSdkConfigurationDetails), the PayTabs payment SDK, which no
 * registry serves here: a plain holder that PaymentSdkConfigBuilder fills. */
package com.payment.paymentsdk.integrationmodels;

/**
 * One card payment: profile and keys, the cart (id, description, amount, currency), the screen and the customer.
 */
public class PaymentSdkConfigurationDetails {

    public final String profileId;
    public final String serverKey;
    public final String clientKey;
    public final double amount;
    public final String currency;
    public String cartId;
    public String cartDescription;
    public String screenTitle;
    public PaymentSdkLanguageCode languageCode;
    public PaymentSdkBillingDetails billingData;

    public PaymentSdkConfigurationDetails(String profileId, String serverKey, String clientKey, double amount, String currency) {
        this.profileId = profileId;
        this.serverKey = serverKey;
        this.clientKey = clientKey;
        this.amount = amount;
        this.currency = currency;
    }
}
