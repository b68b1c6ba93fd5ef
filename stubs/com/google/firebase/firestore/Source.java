/* Stand-in for com.google.firebase.firestore (Source), which no registry serves: part of the small working
 * in-memory store, where every read comes from memory. */
package com.google.firebase.firestore;

/**
 * Where a get reads from.
 */
public enum Source {
    SERVER
}
