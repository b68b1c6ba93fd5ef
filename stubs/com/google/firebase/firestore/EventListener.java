/* Stand-in for com.google.firebase.firestore (EventListener), which no registry serves: part of the small
 * working in-memory store. */
package com.google.firebase.firestore;

/**
 * Receives snapshots on the main thread; exactly one of value and error is non-null.
 */
public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
