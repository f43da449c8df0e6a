/*
 * A process-wide registry held in one static instance, so every caller of getInstance sees the
 * same activities.
 */
package com.bradelix.revtwolibcore;

import android.app.Activity;

import java.util.HashMap;

/**
 * The activities that may be captured during screen share, keyed by class name; registering an
 * activity replaces the earlier instance of its class.
 */
public class ScreenShareActivities {
    private static final ScreenShareActivities INSTANCE = new ScreenShareActivities();

    private HashMap<String, Activity> activities = new HashMap<>();

    public static ScreenShareActivities getInstance() {
        return INSTANCE;
    }

    public void registerActivityForScreenShare(Activity activity) {
        // The key is the fully qualified class name.
        activities.put(activity.getClass().getName(), activity);
    }

    public HashMap<String, Activity> getActivities() {
        // Returns the internal map itself, not a copy, so changes through it change the registry.
        return activities;
    }
}
