/*
 * Assigns CustomizationManager's single @Inject field, preferencesHelper, from a Dagger Provider.
 * injectMembers and the static injectPreferencesHelper make the same assignment, and injectMembers
 * also rejects a null target.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomizationManager_MembersInjector implements MembersInjector<CustomizationManager> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public CustomizationManager_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    // Checked only when assertions are enabled.
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<CustomizationManager> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new CustomizationManager_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(CustomizationManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a new value from the provider on every call; CustomizationManager injects before each
    // write, so this runs once per such call.
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static void injectPreferencesHelper(
      CustomizationManager instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
