/* Stand-in for com.google.firebase.functions (FirebaseFunctions), which no registry serves: a plain
 * stand-in; callables run no server function and answer null at once. */
package com.google.firebase.functions;

/**
 * Entry point for callable functions.
 */
public class FirebaseFunctions {

    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference();
    }
}
