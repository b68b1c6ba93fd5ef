/* Stand-in for com.google.firebase.firestore (Query), which no registry serves: part of the small working
 * in-memory store. As in Firestore, orderBy leaves out documents without that field. A document that stops
 * matching leaves the listener's result without an event (this stand-in has no REMOVED change). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Documents of one collection that have the given field values, sorted by the orderBy fields and then by
 * document id. Queries are immutable; whereEqualTo and orderBy return new ones.
 */
public class Query {

    public enum Direction {
        ASCENDING
    }

    final FirebaseFirestore db;
    /** Path of the collection, e.g. "chats" or "chats/abc/messages". */
    final String path;
    private final Map<String, Object> filters;
    private final List<String> orderBy;

    Query(FirebaseFirestore db, String path, Map<String, Object> filters, List<String> orderBy) {
        this.db = db;
        this.path = path;
        this.filters = filters;
        this.orderBy = orderBy;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> where = new LinkedHashMap<>(filters);
        where.put(field, FirebaseFirestore.normalize(value));
        return new Query(db, path, where, orderBy);
    }

    public Query orderBy(String field, Direction direction) {
        List<String> order = new ArrayList<>(orderBy);
        order.add(field);
        return new Query(db, path, filters, order);
    }

    /** The current result, every document reported as ADDED. */
    public Task<QuerySnapshot> get(Source source) {
        synchronized (db) {
            return Tasks.forResult(snapshot(find(), null, null));
        }
    }

    /**
     * The first event lists the current result as ADDED (also when empty); later writes report the
     * written document as ADDED or MODIFIED.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        synchronized (db) {
            Listener registration = new Listener(db, listener, find());
            QuerySnapshot first = snapshot(registration.seen, null, null);
            db.post(() -> listener.onEvent(first, null));
            db.listeners.add(registration);
            return registration;
        }
    }

    private Map<String, Map<String, Object>> find() {
        Map<String, Map<String, Object>> found = new HashMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : db.documents.entrySet()) {
            if (matches(entry.getKey(), entry.getValue())) {
                found.put(entry.getKey(), entry.getValue());
            }
        }
        return found;
    }

    private boolean matches(String docPath, Map<String, Object> data) {
        if (!docPath.substring(0, docPath.lastIndexOf('/')).equals(path)) {
            return false;
        }
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            if (!data.containsKey(filter.getKey()) || !Objects.equals(data.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return data.keySet().containsAll(orderBy);
    }

    /**
     * Sorted snapshot of docs; with changedPath null every document is reported as ADDED, otherwise only
     * changedPath with the given type.
     */
    private QuerySnapshot snapshot(Map<String, Map<String, Object>> docs, String changedPath, DocumentChange.Type type) {
        List<String> paths = new ArrayList<>(docs.keySet());
        Collections.sort(paths, (a, b) -> compare(a, docs.get(a), b, docs.get(b)));
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        List<DocumentChange> changes = new ArrayList<>();
        for (String docPath : paths) {
            QueryDocumentSnapshot document = new QueryDocumentSnapshot(docPath.substring(docPath.lastIndexOf('/') + 1), docs.get(docPath));
            documents.add(document);
            if (changedPath == null) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            } else if (changedPath.equals(docPath)) {
                changes.add(new DocumentChange(type, document));
            }
        }
        return new QuerySnapshot(documents, changes);
    }

    private int compare(String pathA, Map<String, Object> a, String pathB, Map<String, Object> b) {
        for (String field : orderBy) {
            int result = compareValues(a.get(field), b.get(field));
            if (result != 0) {
                return result;
            }
        }
        return pathA.compareTo(pathB);
    }

    /** null first, pending server timestamps last, numbers by value, other values of one class in natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        int result = Integer.compare(rank(a), rank(b));
        if (result != 0 || rank(a) != 1) {
            return result;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    private static int rank(Object value) {
        return value == null ? 0 : value == FieldValue.SERVER_TIMESTAMP ? 2 : 1;
    }

    /** Keeps the listener's current result to tell ADDED from MODIFIED and to skip unchanged writes. */
    private class Listener extends FirebaseFirestore.Registration {
        final Map<String, Map<String, Object>> seen;
        private final EventListener<QuerySnapshot> listener;

        Listener(FirebaseFirestore db, EventListener<QuerySnapshot> listener, Map<String, Map<String, Object>> seen) {
            super(db);
            this.listener = listener;
            this.seen = seen;
        }

        @Override
        void changed(String docPath, Map<String, Object> data) {
            if (!matches(docPath, data)) {
                seen.remove(docPath);
                return;
            }
            Map<String, Object> old = seen.put(docPath, data);
            if (data.equals(old)) {
                return;
            }
            QuerySnapshot snapshot = snapshot(seen, docPath, old == null ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED);
            db.post(() -> listener.onEvent(snapshot, null));
        }
    }
}
