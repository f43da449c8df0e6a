/*
 * Supplies LogManager to the injection graph by calling CommonModule.logManager() on each get(),
 * with no caching of its own.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.LogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_LogManagerFactory implements Factory<LogManager> {
  private final CommonModule module;

  public CommonModule_LogManagerFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LogManager get() {  
    // A null from the module throws a NullPointerException with the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.logManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogManager> create(CommonModule module) {  
    return new CommonModule_LogManagerFactory(module);
  }
}
