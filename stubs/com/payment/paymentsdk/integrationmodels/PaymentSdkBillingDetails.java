/* Stand-in for com.payment.paymentsdk (PaymentSdkBillingDetails), the PayTabs payment SDK, which no registry
 * serves here: a plain holder. */
package com.payment.paymentsdk.integrationmodels;

/**
 * The paying customer and the billing address.
 */
public class PaymentSdkBillingDetails {

    public final String city;
    public final String countryCode;
    public final String email;
    public final String name;
    public final String phone;
    public final String state;
    public final String addressLine;
    public final String zip;

    public PaymentSdkBillingDetails(String city, String countryCode, String email, String name, String phone,
                                    String state, String addressLine, String zip) {
        this.city = city;
        this.countryCode = countryCode;
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.state = state;
        this.addressLine = addressLine;
        this.zip = zip;
    }
}
