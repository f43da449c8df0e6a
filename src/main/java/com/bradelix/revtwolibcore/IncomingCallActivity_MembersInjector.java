/*
 * Fills the two @Inject fields of IncomingCallActivity from Dagger providers. The fields are
 * package-private, so this class in the same package can assign them directly. injectMembers sets
 * both fields in one call, while each static method sets a single field.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomingCallActivity_MembersInjector implements MembersInjector<IncomingCallActivity> {
  private final Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public IncomingCallActivity_MembersInjector(
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert audioAndVibrationManagerProvider != null;
    this.audioAndVibrationManagerProvider = audioAndVibrationManagerProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<IncomingCallActivity> create(
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new IncomingCallActivity_MembersInjector(
        audioAndVibrationManagerProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(IncomingCallActivity instance) {
    // A null target fails at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static void injectAudioAndVibrationManager(
      IncomingCallActivity instance,
      Provider<AudioAndVibrationManager> audioAndVibrationManagerProvider) {
    instance.audioAndVibrationManager = audioAndVibrationManagerProvider.get();
  }

  public static void injectPreferencesHelper(
      IncomingCallActivity instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
