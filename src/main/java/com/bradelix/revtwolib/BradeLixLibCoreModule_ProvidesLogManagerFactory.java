/*
 * Lets the component pull an ILogManager from BradeLixLibCoreModule through the Factory interface.
 * The module method runs on every get(), and a null result is turned into a NullPointerException
 * rather than being handed on.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.ILogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BradeLixLibCoreModule_ProvidesLogManagerFactory
    implements Factory<ILogManager> {
  private final BradeLixLibCoreModule module;

  public BradeLixLibCoreModule_ProvidesLogManagerFactory(BradeLixLibCoreModule module) {
    // Has no effect unless assertions are enabled at run time.
    assert module != null;
    this.module = module;
  }

  @Override
  public ILogManager get() {
    return Preconditions.checkNotNull(
            module.providesLogManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILogManager> create(BradeLixLibCoreModule module) {
    return new BradeLixLibCoreModule_ProvidesLogManagerFactory(module);
  }
}
