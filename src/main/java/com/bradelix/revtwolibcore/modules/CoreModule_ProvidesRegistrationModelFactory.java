/*
 * Supplies RegistrationModel objects to Dagger by passing each get() call through to the
 * CoreModule held in the module field.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibmodels.models.RegistrationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesRegistrationModelFactory implements Factory<RegistrationModel> {
  private final CoreModule module;

  public CoreModule_ProvidesRegistrationModelFactory(CoreModule module) {  
    // The assert only runs when assertions are enabled, so otherwise a null module fails later, on
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public RegistrationModel get() {  
    // A null model from the module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.providesRegistrationModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegistrationModel> create(CoreModule module) {  
    return new CoreModule_ProvidesRegistrationModelFactory(module);
  }
}
