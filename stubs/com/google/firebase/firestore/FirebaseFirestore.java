/* Stand-in for com.google.firebase.firestore (FirebaseFirestore), which no registry serves: a small working
 * in-memory store. Documents live in this process only and nothing reaches a server. Writes show the local
 * view first (server timestamps pending, read as null) and then the resolved one, as the real SDK does;
 * snapshot listeners are called on the main looper. */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the store. All state is guarded by this instance.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Stored documents by path, e.g. "chats/abc" or "chats/abc/messages/xyz", server timestamps resolved. */
    final Map<String, Map<String, Object>> documents = new HashMap<>();
    final List<Registration> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * Accepted and ignored: the store keeps no disk cache either way.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /**
     * Stores data under path with server timestamps set to now, then tells every listener about the
     * pending view (server timestamps still unset) and the resolved one.
     */
    synchronized void write(String path, Map<String, Object> pending) {
        Map<String, Object> resolved = new HashMap<>(pending);
        Timestamp now = Timestamp.now();
        for (Map.Entry<String, Object> entry : resolved.entrySet()) {
            if (entry.getValue() == FieldValue.SERVER_TIMESTAMP) {
                entry.setValue(now);
            }
        }
        documents.put(path, resolved);
        for (Registration registration : new ArrayList<>(listeners)) {
            registration.changed(path, pending);
            registration.changed(path, resolved);
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Converts values to the types the store hands back: whole numbers as Long, Float as Double and
     * Date as Timestamp, also inside maps and lists.
     */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Float) {
            return ((Float) value).doubleValue();
        } else if (value instanceof Date) {
            return new Timestamp((Date) value);
        } else if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
            return map;
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(normalize(item));
            }
            return list;
        }
        return value;
    }

    /**
     * A live listener; changed is called with the store lock held for every written document.
     */
    abstract static class Registration implements ListenerRegistration {
        final FirebaseFirestore db;

        Registration(FirebaseFirestore db) {
            this.db = db;
        }

        abstract void changed(String path, Map<String, Object> data);

        @Override
        public void remove() {
            synchronized (db) {
                db.listeners.remove(this);
            }
        }
    }
}
