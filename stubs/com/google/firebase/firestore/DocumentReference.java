/* Stand-in for com.google.firebase.firestore (DocumentReference), which no registry serves: part of the
 * small working in-memory store. Documents are written from maps only. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * One document, which need not exist yet.
 */
public class DocumentReference {

    private final FirebaseFirestore db;
    /** e.g. "chats/abc". */
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(db, path + "/" + name);
    }

    /** Replaces the document with the map data. */
    public Task<Void> set(Object data) {
        return write(data, false);
    }

    /** With SetOptions.merge() only the fields in data are replaced. */
    public Task<Void> set(Object data, SetOptions options) {
        return write(data, true);
    }

    /** Changes the given fields; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (db) {
            if (!db.documents.containsKey(path)) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            return write(data, true);
        }
    }

    /** The first event carries the current state (exists() false if missing); later writes send new ones. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        synchronized (db) {
            FirebaseFirestore.Registration registration = new FirebaseFirestore.Registration(db) {
                private Map<String, Object> last = db.documents.get(path);

                @Override
                void changed(String changedPath, Map<String, Object> data) {
                    if (changedPath.equals(path) && !data.equals(last)) {
                        last = data;
                        deliver(listener, data);
                    }
                }
            };
            deliver(listener, db.documents.get(path));
            db.listeners.add(registration);
            return registration;
        }
    }

    @SuppressWarnings("unchecked")
    private Task<Void> write(Object data, boolean merge) {
        synchronized (db) {
            Map<String, Object> fields = new HashMap<>();
            if (merge && db.documents.containsKey(path)) {
                fields.putAll(db.documents.get(path));
            }
            fields.putAll((Map<String, Object>) FirebaseFirestore.normalize(data));
            db.write(path, fields);
        }
        return Tasks.forResult(null);
    }

    private void deliver(EventListener<DocumentSnapshot> listener, Map<String, Object> data) {
        DocumentSnapshot snapshot = new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), data);
        db.post(() -> listener.onEvent(snapshot, null));
    }
}
