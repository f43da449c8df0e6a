/*
 * Adapts CommonModule's DBBrowsingHelper provider to the Factory interface, passing every get() to
 * the module without caching.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibdataaccess.DBBrowsingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesDBBrowsingHelperFactory implements Factory<DBBrowsingHelper> {
  private final CommonModule module;

  public CommonModule_ProvidesDBBrowsingHelperFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DBBrowsingHelper get() {  
    // If the provider ever returns null, checkNotNull throws a NullPointerException with the
    // message below rather than injecting null.
    return Preconditions.checkNotNull(
        module.providesDBBrowsingHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBBrowsingHelper> create(CommonModule module) {  
    return new CommonModule_ProvidesDBBrowsingHelperFactory(module);
  }
}
