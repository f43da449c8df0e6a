/*
 * Fills the ticketManager and preferencesHelper fields of IssueResolvedActivity from Dagger
 * providers. The fields are package-private, so this class in the same package can assign them.
 * injectMembers sets both fields in one call, while each static method sets one.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueResolvedActivity_MembersInjector implements MembersInjector<IssueResolvedActivity> {
  private final Provider<TicketManager> ticketManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public IssueResolvedActivity_MembersInjector(
      Provider<TicketManager> ticketManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert ticketManagerProvider != null;
    this.ticketManagerProvider = ticketManagerProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<IssueResolvedActivity> create(
      Provider<TicketManager> ticketManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new IssueResolvedActivity_MembersInjector(ticketManagerProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(IssueResolvedActivity instance) {
    // A null target fails at once, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ticketManager = ticketManagerProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static void injectTicketManager(
      IssueResolvedActivity instance, Provider<TicketManager> ticketManagerProvider) {
    instance.ticketManager = ticketManagerProvider.get();
  }

  public static void injectPreferencesHelper(
      IssueResolvedActivity instance, Provider<PreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
