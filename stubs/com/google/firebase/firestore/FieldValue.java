/* Stand-in for com.google.firebase.firestore (FieldValue), which no registry serves: part of the small
 * working in-memory store. */
package com.google.firebase.firestore;

/**
 * Sentinel values for writes.
 */
public abstract class FieldValue {

    static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
    };

    FieldValue() {
    }

    /** Stored as Timestamp.now() when written; reads as null in the local view before that. */
    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
