/* Stand-in for com.telr.mobile.sdk (Address), the Telr payment SDK, which no registry serves: a plain holder. */
package com.telr.mobile.sdk.entity.request.payment;

import java.io.Serializable;

/**
 * The billing address: street line, city, region and country code.
 */
public class Address implements Serializable {

    private String line1;
    private String city;
    private String region;
    private String country;

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
