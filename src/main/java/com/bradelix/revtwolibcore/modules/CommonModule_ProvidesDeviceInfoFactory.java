/*
 * Supplies DeviceInfo through the module's provider, calling it on every get() and keeping no
 * instance itself.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.device.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesDeviceInfoFactory implements Factory<DeviceInfo> {
  private final CommonModule module;

  public CommonModule_ProvidesDeviceInfoFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceInfo get() {  
    // A null result raises a NullPointerException with the message below; a non-null one is
    // returned unchanged.
    return Preconditions.checkNotNull(
        module.providesDeviceInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(CommonModule module) {  
    // Static creator, equivalent to calling the constructor.
    return new CommonModule_ProvidesDeviceInfoFactory(module);
  }
}
