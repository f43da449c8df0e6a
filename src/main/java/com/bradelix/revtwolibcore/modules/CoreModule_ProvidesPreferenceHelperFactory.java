/*
 * Supplies PreferencesHelper objects to Dagger by passing each get() call through to the
 * CoreModule held in the module field.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesPreferenceHelperFactory implements Factory<PreferencesHelper> {
  private final CoreModule module;

  public CoreModule_ProvidesPreferenceHelperFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PreferencesHelper get() {  
    // Whether get() yields a shared or a new helper depends only on providesPreferenceHelper(),
    // since nothing is cached here, and null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesPreferenceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> create(CoreModule module) {  
    return new CoreModule_ProvidesPreferenceHelperFactory(module);
  }
}
