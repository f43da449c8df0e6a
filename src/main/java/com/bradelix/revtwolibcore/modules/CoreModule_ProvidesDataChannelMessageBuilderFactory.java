/*
 * Supplies DataChannelMessageBuilder objects to Dagger by passing each get() call through to the
 * CoreModule held in the module field.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.DataChannelMessageBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvidesDataChannelMessageBuilderFactory implements Factory<DataChannelMessageBuilder> {
  private final CoreModule module;

  public CoreModule_ProvidesDataChannelMessageBuilderFactory(CoreModule module) {  
    // The assert only runs when assertions are enabled, so otherwise a null module is stored and
    // only fails once get() is called.
    assert module != null;
    this.module = module;
  }

  @Override
  public DataChannelMessageBuilder get() {  
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.providesDataChannelMessageBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataChannelMessageBuilder> create(CoreModule module) {  
    return new CoreModule_ProvidesDataChannelMessageBuilderFactory(module);
  }
}
