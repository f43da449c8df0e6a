/*
 * Wraps CommonModule.providesSystemAndSettingsInfo() as a Factory; each get() calls it again and
 * no instance is kept here.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.device.SystemAndSettingsInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesSystemAndSettingsInfoFactory implements Factory<SystemAndSettingsInfo> {
  private final CommonModule module;

  public CommonModule_ProvidesSystemAndSettingsInfoFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SystemAndSettingsInfo get() {  
    // If the provider returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.providesSystemAndSettingsInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static Factory<SystemAndSettingsInfo> create(CommonModule module) {  
    return new CommonModule_ProvidesSystemAndSettingsInfoFactory(module);
  }
}
