/*
 * Supplies SessionManager objects to Dagger by passing each get() call through to the CoreModule
 * held in the module field.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesSessionManagerFactory implements Factory<SessionManager> {
  private final CoreModule module;

  public CoreModule_ProvidesSessionManagerFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionManager get() {  
    // Nothing is cached here, so each get() calls providesSessionManager() again, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(CoreModule module) {  
    return new CoreModule_ProvidesSessionManagerFactory(module);
  }
}
