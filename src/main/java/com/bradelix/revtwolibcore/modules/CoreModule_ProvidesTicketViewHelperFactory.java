/*
 * Supplies TicketViewHelper objects to Dagger by passing each get() call through to the CoreModule
 * held in the module field.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibdataaccess.TicketViewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesTicketViewHelperFactory implements Factory<TicketViewHelper> {
  private final CoreModule module;

  public CoreModule_ProvidesTicketViewHelperFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TicketViewHelper get() {  
    // Nothing is cached, so every get() calls providesTicketViewHelper() again, and a null helper
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesTicketViewHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketViewHelper> create(CoreModule module) {  
    return new CoreModule_ProvidesTicketViewHelperFactory(module);
  }
}
