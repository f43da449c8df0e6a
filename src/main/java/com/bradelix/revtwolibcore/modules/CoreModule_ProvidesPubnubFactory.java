/*
 * Supplies Pubnub clients to Dagger by passing each get() call through to the CoreModule given at
 * construction.
 */
package com.bradelix.revtwolibcore.modules;

import com.pubnub.api.Pubnub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesPubnubFactory implements Factory<Pubnub> {
  private final CoreModule module;

  public CoreModule_ProvidesPubnubFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Pubnub get() {  
    // Nothing is cached here, so providesPubnub() runs on every get(), and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesPubnub(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Pubnub> create(CoreModule module) {  
    return new CoreModule_ProvidesPubnubFactory(module);
  }
}
