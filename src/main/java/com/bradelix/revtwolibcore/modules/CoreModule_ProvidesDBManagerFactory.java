/*
 * Supplies DBManager objects to Dagger by passing each get() call through to the CoreModule given
 * at construction.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.DBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesDBManagerFactory implements Factory<DBManager> {
  private final CoreModule module;

  public CoreModule_ProvidesDBManagerFactory(CoreModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DBManager get() {  
    // providesDBManager() runs again on every get(), since nothing is cached here, and a null
    // result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesDBManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBManager> create(CoreModule module) {  
    return new CoreModule_ProvidesDBManagerFactory(module);
  }
}
