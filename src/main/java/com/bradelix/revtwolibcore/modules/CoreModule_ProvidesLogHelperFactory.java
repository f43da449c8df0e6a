/*
 * Supplies LogHelper objects to Dagger by passing each get() call through to the CoreModule given
 * at construction.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibdataaccess.LogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesLogHelperFactory implements Factory<LogHelper> {
  private final CoreModule module;

  public CoreModule_ProvidesLogHelperFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LogHelper get() {  
    // providesLogHelper() runs again on every get(), and a null result throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.providesLogHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogHelper> create(CoreModule module) {  
    return new CoreModule_ProvidesLogHelperFactory(module);
  }
}
