/*
 * Dagger members injector for StartCallActivity. injectMembers fills both @Inject fields from
 * their providers, and the static methods fill one field each. The fields are package-private, so
 * the injector must stay in the same package as the activity.
 */
package com.bradelix.revtwolibcore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartCallActivity_MembersInjector implements MembersInjector<StartCallActivity> {
  private final Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider;

  private final Provider<CallerManager> callerManagerProvider;

  public StartCallActivity_MembersInjector(
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider,
      Provider<CallerManager> callerManagerProvider) {
    // These asserts are checked only when JVM assertions are enabled; otherwise a null provider is
    // stored without complaint.
    assert audioAndVibrationManagerProvider != null;
    this.audioAndVibrationManagerProvider = audioAndVibrationManagerProvider;
    assert callerManagerProvider != null;
    this.callerManagerProvider = callerManagerProvider;
  }

  public static MembersInjector<StartCallActivity> create(
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider,
      Provider<CallerManager> callerManagerProvider) {
    return new StartCallActivity_MembersInjector(
        audioAndVibrationManagerProvider, callerManagerProvider);
  }

  @Override
  public void injectMembers(StartCallActivity instance) {
    // A null instance is rejected here with an explicit message, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection; whether both activities share one manager depends on the
    // provider's scope.
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
    instance.callerManager = callerManagerProvider.get();
  }

  public static void injectAudioAndVibrationManager(
      StartCallActivity instance,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
  }

  public static void injectCallerManager(
      StartCallActivity instance, Provider<CallerManager> callerManagerProvider) {
    instance.callerManager = callerManagerProvider.get();
  }
}
