/*
 * Supplies ScreenShareManager objects to Dagger by passing each get() call through to the
 * CoreModule given at construction.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.ScreenShareManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesScreenShareManagerFactory implements Factory<ScreenShareManager> {
  private final CoreModule module;

  public CoreModule_ProvidesScreenShareManagerFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ScreenShareManager get() {  
    // providesScreenShareManager() runs again on every get(), since nothing is cached here, and
    // null throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesScreenShareManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenShareManager> create(CoreModule module) {  
    return new CoreModule_ProvidesScreenShareManagerFactory(module);
  }
}
