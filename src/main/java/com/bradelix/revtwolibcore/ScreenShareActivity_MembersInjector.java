/*
 * Copies the two @Inject fields of ScreenShareActivity from Dagger providers. create builds the
 * injector from both providers, injectMembers fills both fields in one call, and each static
 * method sets a single field.
 */
package com.bradelix.revtwolibcore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenShareActivity_MembersInjector implements MembersInjector<ScreenShareActivity> {
  private final Provider<CallerManager> callerManagerProvider;

  private final Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider;

  public ScreenShareActivity_MembersInjector(
      Provider<CallerManager> callerManagerProvider,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at its first get.
    assert callerManagerProvider != null;
    this.callerManagerProvider = callerManagerProvider;
    assert audioAndVibrationManagerProvider != null;
    this.audioAndVibrationManagerProvider = audioAndVibrationManagerProvider;
  }

  public static MembersInjector<ScreenShareActivity> create(
      Provider<CallerManager> callerManagerProvider,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    return new ScreenShareActivity_MembersInjector(
        callerManagerProvider, audioAndVibrationManagerProvider);
  }

  @Override
  public void injectMembers(ScreenShareActivity instance) {
    if (instance == null) {
      // A null target is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether instances are shared depends on how the
    // provider is scoped.
    instance.callerManager = callerManagerProvider.get();
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
  }

  public static void injectCallerManager(
      ScreenShareActivity instance, Provider<CallerManager> callerManagerProvider) {
    instance.callerManager = callerManagerProvider.get();
  }

  public static void injectAudioAndVibrationManager(
      ScreenShareActivity instance,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
  }
}
