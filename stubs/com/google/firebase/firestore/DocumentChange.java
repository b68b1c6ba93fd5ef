/* Stand-in for com.google.firebase.firestore (DocumentChange), which no registry serves: part of the small
 * working in-memory store. */
package com.google.firebase.firestore;

/**
 * One document that entered a query result or changed in it since the previous snapshot.
 */
public class DocumentChange {

    public enum Type {
        ADDED, MODIFIED, REMOVED
    }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
