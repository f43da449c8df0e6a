// Stand-in for the Firebase Realtime Database SDK, which no registry serves: a location in the in-memory tree
// of this process, with writes, push keys and child listeners called on the main thread as the SDK calls them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DatabaseReference {
    /** The whole database: nested TreeMaps (children in key order, so push keys in time order) and values. */
    private static final TreeMap<String, Object> ROOT = new TreeMap<>();
    private static final List<Registration> LISTENERS = new ArrayList<>();
    private static long lastPushId;

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** A new child location whose key is unique and sorts after every key pushed before it. */
    public DatabaseReference push() {
        synchronized (ROOT) {
            // Keys are "-" and seventeen digits of microseconds, not Firebase's twenty-character
            // push ids. Like those ids, they sort in creation order, and max with lastPushId + 1
            // keeps them rising within one millisecond.
            lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
            return child(String.format("-%017d", lastPushId));
        }
    }

    public void setValue(Object value) {
        synchronized (ROOT) {
            List<Set<String>> before = new ArrayList<>();
            for (Registration registration : LISTENERS) {
                before.add(new HashSet<>(children(registration.path).keySet()));
            }
            String[] segments = path.split("/");
            TreeMap<String, Object> node = ROOT;
            for (int i = 0; i < segments.length - 1; i++) {
                if (!(node.get(segments[i]) instanceof TreeMap)) {
                    node.put(segments[i], new TreeMap<String, Object>());
                }
                node = (TreeMap<String, Object>) node.get(segments[i]);
            }
            // Storing null keeps the key with a null value, where Firebase deletes the location,
            // so no listener sees a removal.
            node.put(segments[segments.length - 1], stored(value));
            // Only keys new to a listener's location are reported: an overwritten, removed or
            // moved child never fires onChildChanged, onChildRemoved or onChildMoved as Firebase
            // fires them.
            for (int i = 0; i < LISTENERS.size(); i++) {
                TreeMap<String, Object> now = children(LISTENERS.get(i).path);
                for (String key : now.keySet()) {
                    if (!before.get(i).contains(key)) {
                        postChildAdded(LISTENERS.get(i), now, key);
                    }
                }
            }
        }
    }

    /** Calls onChildAdded for each child already here, then for each child added later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        synchronized (ROOT) {
            Registration registration = new Registration(path, listener);
            LISTENERS.add(registration);
            TreeMap<String, Object> now = children(path);
            for (String key : now.keySet()) {
                postChildAdded(registration, now, key);
            }
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (ROOT) {
            for (int i = LISTENERS.size() - 1; i >= 0; i--) {
                if (LISTENERS.get(i).path.equals(path) && LISTENERS.get(i).listener == listener) {
                    LISTENERS.remove(i);
                }
            }
        }
    }

    private static TreeMap<String, Object> children(String path) {
        Object node = ROOT;
        for (String segment : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof TreeMap ? ((TreeMap<?, ?>) node).get(segment) : null;
        }
        return node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
    }

    private static void postChildAdded(final Registration registration, TreeMap<String, Object> children, String key) {
        final DataSnapshot snapshot = new DataSnapshot(key, plain(children.get(key)));
        final String previousKey = children.lowerKey(key);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (ROOT) {
                    if (!LISTENERS.contains(registration)) {
                        return;
                    }
                }
                registration.listener.onChildAdded(snapshot, previousKey);
            }
        });
    }

    /** Maps become nodes, without their null values, as Firebase stores them. */
    private static Object stored(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getValue() != null) {
                node.put(String.valueOf(entry.getKey()), stored(entry.getValue()));
            }
        }
        return node;
    }

    private static Object plain(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((TreeMap<String, Object>) node).entrySet()) {
            map.put(entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }

    private static class Registration {
        final String path;
        final ChildEventListener listener;

        Registration(String path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
