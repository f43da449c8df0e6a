/*
 * Hands AudioAndVibrationManager objects to the injection graph; each get() calls the module's
 * provider again, so any reuse comes from the component's scope, not from this class.
 */
package com.bradelix.revtwolibcore.modules;

import com.bradelix.revtwolibcore.AudioAndVibrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesAudioAndVibrationManagerFactory implements Factory<AudioAndVibrationManager> {
  private final CommonModule module;

  public CommonModule_ProvidesAudioAndVibrationManagerFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AudioAndVibrationManager get() {  
    // checkNotNull throws a NullPointerException with the message below when the provider returns
    // null.
    return Preconditions.checkNotNull(
        module.providesAudioAndVibrationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioAndVibrationManager> create(CommonModule module) {  
    return new CommonModule_ProvidesAudioAndVibrationManagerFactory(module);
  }
}
