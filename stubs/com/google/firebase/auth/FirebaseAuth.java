// Stand-in for Firebase Authentication, which no registry serves: a custom-token sign-in without a server,
// where the token names the user (the stand-in backend hands out the device id as the chat token).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return new FirebaseAuth();
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        // No server checks the token: it becomes the uid outright, and the task has already
        // succeeded.
        return new Task<>(new AuthResult(new FirebaseUser(token)));
    }
}
