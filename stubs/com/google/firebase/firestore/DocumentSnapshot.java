/* Stand-in for com.google.firebase.firestore (DocumentSnapshot), which no registry serves: part of the small
 * working in-memory store. */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/**
 * A document as it was when the snapshot was taken. Pending server timestamps read as null.
 */
public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    /** data is null when the document does not exist. */
    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        if (data == null) {
            return null;
        }
        Map<String, Object> copy = new HashMap<>();
        for (String field : data.keySet()) {
            copy.put(field, get(field));
        }
        return copy;
    }

    public Object get(String field) {
        Object value = data == null ? null : data.get(field);
        return value == FieldValue.SERVER_TIMESTAMP ? null : value;
    }
}
