/* Stand-in for com.google.firebase.firestore (ListenerRegistration), which no registry serves: part of the
 * small working in-memory store. */
package com.google.firebase.firestore;

/**
 * Returned by addSnapshotListener; remove stops further events.
 */
public interface ListenerRegistration {

    void remove();
}
