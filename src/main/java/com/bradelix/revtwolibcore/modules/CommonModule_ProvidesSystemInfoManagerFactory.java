/*
 * Adapts the module's SystemInfoManager provider to the Factory interface, calling it on every
 * get() without caching.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.SystemInfoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesSystemInfoManagerFactory implements Factory<SystemInfoManager> {
  private final CommonModule module;

  public CommonModule_ProvidesSystemInfoManagerFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SystemInfoManager get() {  
    // A null result is turned into a NullPointerException carrying the message below rather than
    // returned.
    return Preconditions.checkNotNull(
        module.providesSystemInfoManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<SystemInfoManager> create(CommonModule module) {  
    return new CommonModule_ProvidesSystemInfoManagerFactory(module);
  }
}
