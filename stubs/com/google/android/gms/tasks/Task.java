// Stand-in for Google Play services' Task (com.google.android.gms.tasks), which no registry serves: a task that
// has completed successfully; its listeners are called on the main thread, as the real Task calls them.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    /**
     * Firebase's Task is abstract, while this constructor makes a task that has already succeeded
     * with the given result.
     */
    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return null;
    }
}
