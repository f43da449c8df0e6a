/*
 * Copies SessionManager's RegistrationModel and PreferencesHelper fields from Dagger providers.
 * create builds the injector from the two providers, injectMembers sets both fields, and each
 * static method sets a single field.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibmodels.models.RegistrationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionManager_MembersInjector implements MembersInjector<SessionManager> {
  private final Provider<RegistrationModel> registrationModelProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SessionManager_MembersInjector(
      Provider<RegistrationModel> registrationModelProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Only enforced when Java assertions are enabled; otherwise a null provider fails at its first
    // get.
    assert registrationModelProvider != null;
    this.registrationModelProvider = registrationModelProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SessionManager> create(
      Provider<RegistrationModel> registrationModelProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SessionManager_MembersInjector(
        registrationModelProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SessionManager instance) {
    if (instance == null) {
      // Rejects a null target before any provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers again, so these fields are reassigned whenever injection
    // runs, with sharing decided by each provider's scope.
    instance.registrationModel = registrationModelProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static void injectRegistrationModel(
      SessionManager instance, Provider<RegistrationModel> registrationModelProvider) {
    instance.registrationModel = registrationModelProvider.get();
  }

  public static void injectPreferencesHelper(
      SessionManager instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
