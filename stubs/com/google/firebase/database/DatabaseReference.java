// Firebase stand-in: a path in the tree; value listeners hear its value at once and on each change at or below it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String key) { return new DatabaseReference(db, path + "/" + key); }

    public DatabaseReference push() { return child("-" + System.nanoTime()); }

    /**
     * Writes and calls matching listeners synchronously, then returns an already-completed task;
     * real writes complete asynchronously.
     */
    public Task<Void> setValue(Object value) {
        String[] keys = path.split("/", -1);
        Map<String, Object> node = db.tree;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new TreeMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], copy(value));
        for (Map.Entry<String, List<ValueEventListener>> e : new ArrayList<>(db.listeners.entrySet())) {
            // Only listeners at or above the written path hear it, unlike Firebase, which also
            // tells listeners below an overwritten node.
            if (!(path + "/").startsWith(e.getKey() + "/")) continue;
            for (ValueEventListener l : new ArrayList<>(e.getValue())) new DatabaseReference(db, e.getKey()).addListenerForSingleValueEvent(l);
        }
        return Tasks.forResult(null);
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> node = new TreeMap<>();
        ((Map<?, ?>) value).forEach((k, v) -> node.put(k.toString(), copy(v)));
        return node;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node = db.tree;
        for (String key : path.split("/", -1)) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node));
    }
}
