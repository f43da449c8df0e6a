/*
 * Adapts the module's MemoryInfo provider to the Factory interface, calling it afresh on each
 * get().
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.device.MemoryInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesMemoryInfoFactory implements Factory<MemoryInfo> {
  private final CommonModule module;

  public CommonModule_ProvidesMemoryInfoFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MemoryInfo get() {  
    // checkNotNull throws a NullPointerException with the message below if the provider returns
    // null, so a null never reaches an injection site.
    return Preconditions.checkNotNull(
        module.providesMemoryInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemoryInfo> create(CommonModule module) {  
    return new CommonModule_ProvidesMemoryInfoFactory(module);
  }
}
