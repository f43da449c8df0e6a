/*
 * Sets the audioAndVibrationManager field of a BottomMenuActivity from the provider passed at
 * construction, which is how CoreComponent's inject(BottomMenuActivity) fills that field. The
 * field is package-visible so that this class, in the same package, can assign it.
 */
package com.bradelix.revtwolibcore.bottommenu;

import com.bradelix.revtwolibcore.AudioAndVibrationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomMenuActivity_MembersInjector implements MembersInjector<BottomMenuActivity> {
  private final Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider;

  public BottomMenuActivity_MembersInjector(
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    assert audioAndVibrationManagerProvider != null;
    this.audioAndVibrationManagerProvider = audioAndVibrationManagerProvider;
  }

  public static MembersInjector<BottomMenuActivity> create(
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    return new BottomMenuActivity_MembersInjector(audioAndVibrationManagerProvider);
  }

  @Override
  public void injectMembers(BottomMenuActivity instance) {
    // A null instance fails fast with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
  }

  /**
   * Makes the same assignment with a caller-supplied provider and with no null check on the
   * instance.
   */
  public static void injectAudioAndVibrationManager(
      BottomMenuActivity instance,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
  }
}
