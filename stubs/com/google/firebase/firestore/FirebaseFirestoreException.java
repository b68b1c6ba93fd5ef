/* Stand-in for com.google.firebase.firestore (FirebaseFirestoreException), which no registry serves: part of
 * the small working in-memory store. */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/**
 * Failure of a store operation, e.g. update of a missing document.
 */
public class FirebaseFirestoreException extends FirebaseException {

    FirebaseFirestoreException(String message) {
        super(message);
    }
}
