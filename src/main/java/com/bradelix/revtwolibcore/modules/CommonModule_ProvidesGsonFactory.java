/*
 * Dagger factory whose get() calls CommonModule.providesGson each time. Preconditions.checkNotNull
 * turns a null result into a NullPointerException with the given message.
 */
package com.bradelix.revtwolibcore.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesGsonFactory implements Factory<Gson> {
  private final CommonModule module;

  public CommonModule_ProvidesGsonFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    return Preconditions.checkNotNull(
        module.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(CommonModule module) {  
    return new CommonModule_ProvidesGsonFactory(module);
  }
}
