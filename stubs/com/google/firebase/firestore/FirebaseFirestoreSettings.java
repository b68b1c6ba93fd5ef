/* Stand-in for com.google.firebase.firestore (FirebaseFirestoreSettings), which no registry serves: part of
 * the small working in-memory store, which keeps no disk cache, so the settings carry nothing. */
package com.google.firebase.firestore;

/**
 * Store settings, built with Builder.
 */
public final class FirebaseFirestoreSettings {

    private FirebaseFirestoreSettings() {
    }

    public static final class Builder {

        public Builder() {
        }

        /** Accepted and ignored: nothing is persisted. */
        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
