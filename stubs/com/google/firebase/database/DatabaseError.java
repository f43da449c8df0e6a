// Stand-in for the Firebase Realtime Database SDK, which no registry serves: the in-memory tree never cancels
// a listener, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
