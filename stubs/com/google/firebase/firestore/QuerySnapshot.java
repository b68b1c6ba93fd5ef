/* Stand-in for com.google.firebase.firestore (QuerySnapshot), which no registry serves: part of the small
 * working in-memory store. */
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/**
 * A query result in query order, with the changes since the listener's previous snapshot.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
