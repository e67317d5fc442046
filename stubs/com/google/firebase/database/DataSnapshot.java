// Firebase stand-in: one node of the in-process database tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public Object getValue() { return value; }

    public boolean hasChild(String path) { return child(path).value != null; }

    /**
     * Takes one key only; the real child also accepts slash-separated paths.
     */
    public DataSnapshot child(String key) { return new DataSnapshot(key, value instanceof Map ? ((Map<?, ?>) value).get(key) : null); }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) for (Object key : ((Map<?, ?>) value).keySet()) children.add(child(key.toString()));
        return children;
    }
}
