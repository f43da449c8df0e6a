/*
 * Adapts BradeLixLibCoreModule.providesCustomizationManager to the Factory interface the component
 * uses. Each get() asks the module for a fresh ICustomizationManager and never returns null.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.ICustomizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BradeLixLibCoreModule_ProvidesCustomizationManagerFactory
    implements Factory<ICustomizationManager> {
  private final BradeLixLibCoreModule module;

  public BradeLixLibCoreModule_ProvidesCustomizationManagerFactory(BradeLixLibCoreModule module) {
    // Active only with assertions enabled, so with them off a null module surfaces later as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ICustomizationManager get() {
    // Fails fast with this message if the provider ever returns null.
    return Preconditions.checkNotNull(
        module.providesCustomizationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICustomizationManager> create(BradeLixLibCoreModule module) {
    return new BradeLixLibCoreModule_ProvidesCustomizationManagerFactory(module);
  }
}
