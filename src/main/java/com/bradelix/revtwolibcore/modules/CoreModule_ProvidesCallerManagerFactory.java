/*
 * Supplies CallerManager through CoreModule.providesCallerManager(), so each get() calls
 * setContext again with the module's context.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.CallerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesCallerManagerFactory implements Factory<CallerManager> {
  private final CoreModule module;

  public CoreModule_ProvidesCallerManagerFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CallerManager get() {  
    // A null result from setContext raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesCallerManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallerManager> create(CoreModule module) {  
    return new CoreModule_ProvidesCallerManagerFactory(module);
  }
}
