/*
 * Exposes BradeLixLibCoreModule.providesChatManager as a Dagger Factory so the component can
 * obtain an IChatManager on demand; every get() calls the module method again, and any reuse
 * across calls comes from the component's scoping.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.IChatManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BradeLixLibCoreModule_ProvidesChatManagerFactory implements Factory<IChatManager> {
  private final BradeLixLibCoreModule module;

  public BradeLixLibCoreModule_ProvidesChatManagerFactory(BradeLixLibCoreModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module passes here
    // and fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IChatManager get() {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching the injected field.
    return Preconditions.checkNotNull(
        module.providesChatManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IChatManager> create(BradeLixLibCoreModule module) {
    return new BradeLixLibCoreModule_ProvidesChatManagerFactory(module);
  }
}
