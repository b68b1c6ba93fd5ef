/* Stand-in for com.google.firebase.functions (FirebaseFunctionsException), which no registry serves: a plain
 * stand-in; the stand-in callables never fail, so it is never thrown. */
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

/**
 * Failure of a callable, with its code and the details the function sent.
 */
public class FirebaseFunctionsException extends FirebaseException {

    public enum Code {
        UNIMPLEMENTED
    }

    private final Code code;
    private final Object details;

    FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }
}
