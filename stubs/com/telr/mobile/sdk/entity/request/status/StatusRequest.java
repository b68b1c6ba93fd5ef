/* Stand-in for com.telr.mobile.sdk (StatusRequest), the Telr payment SDK, which no registry serves: a plain
 * holder. */
package com.telr.mobile.sdk.entity.request.status;

/**
 * Asks for the result of a payment: store id, auth key and the webview code of the payment page.
 */
public class StatusRequest {

    private String key;
    private String store;
    private String complete;

    public StatusRequest() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }
}
