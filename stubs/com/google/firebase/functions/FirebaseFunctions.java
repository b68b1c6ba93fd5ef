/* Stand-in for com.google.firebase.functions (FirebaseFunctions), which no registry serves: a small stand-in;
 * callables answer null at once, the chat ones after doing their work (see HttpsCallableReference). */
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
        return new HttpsCallableReference(name);
    }
}
