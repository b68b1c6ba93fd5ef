/* Stand-in for com.google.firebase.auth (FirebaseUser), which no registry serves: a plain stand-in; the
 * callers only test whether there is one. */
package com.google.firebase.auth;

/**
 * The signed-in user.
 */
public class FirebaseUser {

    FirebaseUser() {
    }
}
