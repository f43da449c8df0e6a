// Stand-in for Firebase's FirebaseApp, which no registry serves: the named app instances of this process.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        synchronized (APPS) {
            if (APPS.containsKey(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
            // The context and options are ignored, and the app records neither its options nor its
            // name, unlike Firebase's app.
            FirebaseApp app = new FirebaseApp();
            APPS.put(name, app);
            return app;
        }
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }
}
