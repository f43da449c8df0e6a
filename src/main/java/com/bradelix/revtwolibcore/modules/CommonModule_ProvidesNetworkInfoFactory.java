/*
 * Supplies the library's own NetworkInfo helper, not the Android class of the same name, by
 * passing each get() to the module.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.device.NetworkInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesNetworkInfoFactory implements Factory<NetworkInfo> {
  private final CommonModule module;

  public CommonModule_ProvidesNetworkInfoFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkInfo get() {  
    // checkNotNull rejects a null provider result with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.providesNetworkInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInfo> create(CommonModule module) {  
    return new CommonModule_ProvidesNetworkInfoFactory(module);
  }
}
