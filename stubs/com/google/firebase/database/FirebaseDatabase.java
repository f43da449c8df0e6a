// Stand-in for the Firebase Realtime Database SDK, which no registry serves: every FirebaseDatabase of the
// process reaches one in-memory tree (see DatabaseReference).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        // Firebase keeps one instance per app; each call here makes another.
        return new FirebaseDatabase();
    }

    /** The handle the stand-in backend writes through, as a server reaches its default database. */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
