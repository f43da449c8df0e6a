/*
 * Fills the three injected fields of a TicketManager from Dagger providers, either all at once
 * through injectMembers or one at a time through the static helpers; create is the factory for the
 * injector.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibdataaccess.TicketViewHelper;
import com.bradelix.revtwolibmodels.models.RegistrationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketManager_MembersInjector implements MembersInjector<TicketManager> {
  /**
   * One provider per field. get() is called again on every injection.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<RegistrationModel> registrationModelProvider;
  private final Provider<TicketViewHelper> ticketViewHelperProvider;

  public TicketManager_MembersInjector(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RegistrationModel> registrationModelProvider,
      Provider<TicketViewHelper> ticketViewHelperProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, at its get() call.
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert registrationModelProvider != null;
    this.registrationModelProvider = registrationModelProvider;
    assert ticketViewHelperProvider != null;
    this.ticketViewHelperProvider = ticketViewHelperProvider;
  }

  public static MembersInjector<TicketManager> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<RegistrationModel> registrationModelProvider,
      Provider<TicketViewHelper> ticketViewHelperProvider) {
    return new TicketManager_MembersInjector(
        preferencesHelperProvider, registrationModelProvider, ticketViewHelperProvider);
  }

  @Override
  public void injectMembers(TicketManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call overwrites all three fields, so a TicketManager method that injects first reads
    // whatever the providers return at that moment.
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.registrationModel = registrationModelProvider.get();
    instance.ticketViewHelper = ticketViewHelperProvider.get();
  }

  /**
   * Each static helper sets a single field from the given provider.
   */
  public static void injectPreferencesHelper(
      TicketManager instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static void injectRegistrationModel(
      TicketManager instance, Provider<RegistrationModel> registrationModelProvider) {
    instance.registrationModel = registrationModelProvider.get();
  }

  public static void injectTicketViewHelper(
      TicketManager instance, Provider<TicketViewHelper> ticketViewHelperProvider) {
    instance.ticketViewHelper = ticketViewHelperProvider.get();
  }
}
