/* Stand-in for com.google.firebase.firestore (SetOptions), which no registry serves: part of the small
 * working in-memory store. */
package com.google.firebase.firestore;

/**
 * Options for DocumentReference.set; merge keeps the fields not named in the written map.
 */
public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
