/*
 * Supplies TicketManager objects to Dagger by passing each get() call through to the CoreModule
 * given at construction.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.TicketManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesTicketManagerFactory implements Factory<TicketManager> {
  private final CoreModule module;

  public CoreModule_ProvidesTicketManagerFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TicketManager get() {  
    // providesTicketManager() runs on every get(), since nothing is cached here, and a null result
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesTicketManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketManager> create(CoreModule module) {  
    return new CoreModule_ProvidesTicketManagerFactory(module);
  }
}
