// Stand-in for the Firebase Realtime Database SDK, which no registry serves: a copy of one location's data.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A Map for a node with children, else the plain value. */
    public Object getValue() {
        // Unlike Firebase, this never gives a List, even for children with integer keys.
        return value;
    }
}
