/*
 * Supplies the system NotificationManager by calling CoreModule.notificationManager(), which looks
 * it up through the module's context, on every get().
 */
package com.bradelix.revtwolibcore.modules;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_NotificationManagerFactory implements Factory<NotificationManager> {
  private final CoreModule module;

  public CoreModule_NotificationManagerFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationManager get() {  
    // If that lookup yields null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.notificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(CoreModule module) {  
    return new CoreModule_NotificationManagerFactory(module);
  }
}
