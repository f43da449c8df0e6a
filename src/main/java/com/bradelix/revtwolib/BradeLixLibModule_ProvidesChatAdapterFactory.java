/*
 * Wraps BradeLixLibModule.providesChatAdapter as a Factory<ChatAdapter>. Every get() asks the
 * module for a new adapter built from the module's current Context, and a null adapter is rejected
 * with a NullPointerException.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolib.adapters.ChatAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BradeLixLibModule_ProvidesChatAdapterFactory implements Factory<ChatAdapter> {
  private final BradeLixLibModule module;

  public BradeLixLibModule_ProvidesChatAdapterFactory(BradeLixLibModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChatAdapter get() {
    return Preconditions.checkNotNull(
        module.providesChatAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatAdapter> create(BradeLixLibModule module) {
    return new BradeLixLibModule_ProvidesChatAdapterFactory(module);
  }
}
