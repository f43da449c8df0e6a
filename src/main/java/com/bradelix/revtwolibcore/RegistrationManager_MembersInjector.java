/*
 * Dagger members injector for RegistrationManager. It holds one provider per @Inject field.
 * injectMembers asks each provider for a value and assigns it to the matching package-private
 * field. RegistrationManager.register depends on this running, through the core component, before
 * it reads those fields.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibcore.device.DeviceInfo;
import com.bradelix.revtwolibcore.device.SystemAndSettingsInfo;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationManager_MembersInjector implements MembersInjector<RegistrationManager> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<SystemAndSettingsInfo> systemAndSettingsInfoProvider;

  public RegistrationManager_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SystemAndSettingsInfo> systemAndSettingsInfoProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider shows up at
    // injectMembers instead.
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert systemAndSettingsInfoProvider != null;
    this.systemAndSettingsInfoProvider = systemAndSettingsInfoProvider;
  }

  public static MembersInjector<RegistrationManager> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SystemAndSettingsInfo> systemAndSettingsInfoProvider) {
    return new RegistrationManager_MembersInjector(
        preferencesHelperProvider, deviceInfoProvider, systemAndSettingsInfoProvider);
  }

  @Override
  public void injectMembers(RegistrationManager instance) {
    // A null instance fails at once, with a clear message, rather than at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether instances are shared depends on each provider.
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.deviceInfo = deviceInfoProvider.get();
    instance.systemAndSettingsInfo = systemAndSettingsInfoProvider.get();
  }
}
