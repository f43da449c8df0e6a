/*
 * Supplies LooperExecutor by passing each get() to CommonModule.providesLooperExecutor(); this
 * class stores only the module.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.LooperExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesLooperExecutorFactory implements Factory<LooperExecutor> {
  private final CommonModule module;

  public CommonModule_ProvidesLooperExecutorFactory(CommonModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LooperExecutor get() {  
    // A null from the provider becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesLooperExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LooperExecutor> create(CommonModule module) {  
    return new CommonModule_ProvidesLooperExecutorFactory(module);
  }
}
