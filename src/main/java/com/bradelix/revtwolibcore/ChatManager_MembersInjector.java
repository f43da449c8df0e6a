/*
 * Fills ChatManager's four package-private @Inject fields from Dagger Provider objects. The
 * constructor, or create, stores one provider per field, and injectMembers takes a value from each
 * provider and assigns it. The static inject methods each set a single field from a provider
 * passed in, leaving the other fields untouched.
 */
package com.bradelix.revtwolibcore;

import com.google.gson.Gson;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibdataaccess.TicketViewHelper;
import com.bradelix.revtwolibmodels.models.RegistrationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatManager_MembersInjector implements MembersInjector<ChatManager> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RegistrationModel> registrationModelProvider;

  private final Provider<TicketViewHelper> ticketViewHelperProvider;

  public ChatManager_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<RegistrationModel> registrationModelProvider,
      Provider<TicketViewHelper> ticketViewHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert registrationModelProvider != null;
    this.registrationModelProvider = registrationModelProvider;
    assert ticketViewHelperProvider != null;
    this.ticketViewHelperProvider = ticketViewHelperProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order as the fields.
   */
  public static MembersInjector<ChatManager> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<RegistrationModel> registrationModelProvider,
      Provider<TicketViewHelper> ticketViewHelperProvider) {
    return new ChatManager_MembersInjector(
        preferencesHelperProvider, gsonProvider, registrationModelProvider, ticketViewHelperProvider);
  }

  @Override
  public void injectMembers(ChatManager instance) {
    // A null target fails fast with an explicit message instead of a bare exception on the first
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so whether repeated injections share objects depends on
    // how the provider is bound.
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.gson = gsonProvider.get();
    instance.registrationModel = registrationModelProvider.get();
    instance.ticketViewHelper = ticketViewHelperProvider.get();
  }

  public static void injectPreferencesHelper(
      ChatManager instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static void injectGson(ChatManager instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectRegistrationModel(
      ChatManager instance, Provider<RegistrationModel> registrationModelProvider) {
    instance.registrationModel = registrationModelProvider.get();
  }

  public static void injectTicketViewHelper(
      ChatManager instance, Provider<TicketViewHelper> ticketViewHelperProvider) {
    instance.ticketViewHelper = ticketViewHelperProvider.get();
  }
}
