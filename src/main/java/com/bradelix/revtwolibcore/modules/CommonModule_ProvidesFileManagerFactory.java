/*
 * Wraps CommonModule.providesFileManager() as a Factory; each get() calls the provider again and
 * nothing is held between calls.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesFileManagerFactory implements Factory<FileManager> {
  private final CommonModule module;

  public CommonModule_ProvidesFileManagerFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileManager get() {  
    // checkNotNull turns a null provider result into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.providesFileManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static Factory<FileManager> create(CommonModule module) {  
    return new CommonModule_ProvidesFileManagerFactory(module);
  }
}
