/*
 * Supplies the internal storage path string to Dagger by asking the held CoreModule on each get()
 * call.
 */
package com.bradelix.revtwolibcore.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesInternalStoragePathFactory implements Factory<String> {
  private final CoreModule module;

  public CoreModule_ProvidesInternalStoragePathFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // Nothing is cached, so each get() returns whatever providesInternalStoragePath() gives now,
    // and null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesInternalStoragePath(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CoreModule module) {  
    return new CoreModule_ProvidesInternalStoragePathFactory(module);
  }
}
