/*
 * Delivers MessageManager instances by calling CommonModule.providesMessageManager() on every
 * get(); reuse across calls is not handled here.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.MessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesMessageManagerFactory implements Factory<MessageManager> {
  private final CommonModule module;

  public CommonModule_ProvidesMessageManagerFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageManager get() {  
    // A null provider result throws a NullPointerException with the message below instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.providesMessageManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageManager> create(CommonModule module) {  
    return new CommonModule_ProvidesMessageManagerFactory(module);
  }
}
