/*
 * Supplies a TicketAdapter through the dependency-injection Factory interface by calling the
 * module's providesTicketAdapter on each get(). A null return fails with a NullPointerException
 * carrying the message below.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolib.adapters.TicketAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BradeLixLibModule_ProvidesTicketAdapterFactory implements Factory<TicketAdapter> {
  private final BradeLixLibModule module;

  public BradeLixLibModule_ProvidesTicketAdapterFactory(BradeLixLibModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TicketAdapter get() {
    return Preconditions.checkNotNull(
        module.providesTicketAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It keeps no instance, so each created factory delegates
   * to the same module.
   */
  public static Factory<TicketAdapter> create(BradeLixLibModule module) {
    return new BradeLixLibModule_ProvidesTicketAdapterFactory(module);
  }
}
