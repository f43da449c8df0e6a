/*
 * Bridges BradeLixLibCoreModule.providesRegistrationManager to the Factory type the component
 * holds. Calling get() invokes the module each time and rejects a null result with a
 * NullPointerException.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.IRegistrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BradeLixLibCoreModule_ProvidesRegistrationManagerFactory
    implements Factory<IRegistrationManager> {
  private final BradeLixLibCoreModule module;

  public BradeLixLibCoreModule_ProvidesRegistrationManagerFactory(BradeLixLibCoreModule module) {
    // Enforced only under enabled assertions; without them a null module is caught only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public IRegistrationManager get() {
    // The message names the rule broken: a provider without @Nullable must not yield null.
    return Preconditions.checkNotNull(
        module.providesRegistrationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRegistrationManager> create(BradeLixLibCoreModule module) {
    return new BradeLixLibCoreModule_ProvidesRegistrationManagerFactory(module);
  }
}
