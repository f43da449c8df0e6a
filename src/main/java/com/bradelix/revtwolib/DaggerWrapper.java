/*
 * Holds one core component for the whole process and builds a fresh per-Context component on each
 * request, each linked to that shared core, so managers are shared while adapters are not.
 */
package com.bradelix.revtwolib;

import android.content.Context;

public class DaggerWrapper {
    private BradeLixLibCoreComponent bradeLixLibCoreComponent = DaggerBradeLixLibCoreComponent.builder()
            .bradeLixLibCoreModule(new BradeLixLibCoreModule())
            .build();

    /**
     * The JVM initializes the holder class on the first getInstance call and does so
     * thread-safely, so the core component is built lazily and only once.
     */
    private static class DaggerWrapperHolder {
        private static final DaggerWrapper INSTANCE = new DaggerWrapper();
    }

    public static DaggerWrapper getInstance() {
        return DaggerWrapperHolder.INSTANCE;
    }

    private DaggerWrapper() { }

    public BradeLixLibComponent getBradeLixLibComponent(Context context) {
        return DaggerBradeLixLibComponent.builder()
                .bradeLixLibModule(new BradeLixLibModule(context))
                .bradeLixLibCoreComponent(bradeLixLibCoreComponent)
                .build();
    }

    public BradeLixLibCoreComponent getBradeLixLibCoreComponent() {
        return bradeLixLibCoreComponent;
    }

}
