/*
 * Gives the component a Factory for ITicketManager backed by
 * BradeLixLibCoreModule.providesTicketManager. Each get() calls the module again, and the null
 * check guarantees callers never receive null.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.ITicketManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BradeLixLibCoreModule_ProvidesTicketManagerFactory
    implements Factory<ITicketManager> {
  private final BradeLixLibCoreModule module;

  public BradeLixLibCoreModule_ProvidesTicketManagerFactory(BradeLixLibCoreModule module) {
    // Runs only when assertions are on; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ITicketManager get() {
    return Preconditions.checkNotNull(
        module.providesTicketManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITicketManager> create(BradeLixLibCoreModule module) {
    return new BradeLixLibCoreModule_ProvidesTicketManagerFactory(module);
  }
}
