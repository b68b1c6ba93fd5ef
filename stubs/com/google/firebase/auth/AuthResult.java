/* Stand-in for com.google.firebase.auth (AuthResult), which no registry serves: a plain stand-in; the
 * callers only check that the sign-in task succeeded. */
package com.google.firebase.auth;

/**
 * Result of a sign-in.
 */
public class AuthResult {

    AuthResult() {
    }
}
