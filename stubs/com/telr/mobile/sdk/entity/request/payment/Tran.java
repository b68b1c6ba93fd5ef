/* Stand-in for com.telr.mobile.sdk (Tran), the Telr payment SDK, which no registry serves: a plain holder. */
package com.telr.mobile.sdk.entity.request.payment;

import java.io.Serializable;

/**
 * The transaction: cart id, amount and currency.
 */
public class Tran implements Serializable {

    private String cartid;
    private String amount;
    private String currency;

    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
