/* Stand-in for com.telr.mobile.sdk (Name), the Telr payment SDK, which no registry serves: a plain holder. */
package com.telr.mobile.sdk.entity.request.payment;

import java.io.Serializable;

/**
 * The customer's first and last name.
 */
public class Name implements Serializable {

    private String first;
    private String last;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
