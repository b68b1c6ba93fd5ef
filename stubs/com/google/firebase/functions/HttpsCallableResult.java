/* Stand-in for com.google.firebase.functions (HttpsCallableResult), which no registry serves: a plain
 * stand-in. */
package com.google.firebase.functions;

/**
 * What a callable returned.
 */
public class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
