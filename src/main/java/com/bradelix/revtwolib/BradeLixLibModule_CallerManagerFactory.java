/*
 * Turns BradeLixLibModule.callerManager into a Factory for ICallerManager. Each get() calls the
 * module method again and throws NullPointerException with the given message instead of returning
 * null.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolibcore.ICallerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BradeLixLibModule_CallerManagerFactory implements Factory<ICallerManager> {
  private final BradeLixLibModule module;

  public BradeLixLibModule_CallerManagerFactory(BradeLixLibModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICallerManager get() {
    return Preconditions.checkNotNull(
        module.callerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICallerManager> create(BradeLixLibModule module) {
    return new BradeLixLibModule_CallerManagerFactory(module);
  }
}
