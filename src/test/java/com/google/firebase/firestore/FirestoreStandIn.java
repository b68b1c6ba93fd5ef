package com.google.firebase.firestore;

/**
 * Test side of the in-memory Firestore stand-in: empties the store between tests, as AppDriver.freshServer reseeds
 * the API stand-in.
 */
public final class FirestoreStandIn {

    private FirestoreStandIn() {
    }

    /** Drops every document and every listener left by earlier tests. */
    public static void clear() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        synchronized (db) {
            db.documents.clear();
            db.listeners.clear();
        }
    }
}
