/* Stand-in for com.telr.mobile.sdk (Billing), the Telr payment SDK, which no registry serves: a plain holder. */
package com.telr.mobile.sdk.entity.request.payment;

import java.io.Serializable;

/**
 * The paying customer: name, address, e-mail and phone.
 */
public class Billing implements Serializable {

    private Name name;
    private Address address;
    private String email;
    private String phone;

    public void setName(Name name) {
        this.name = name;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
