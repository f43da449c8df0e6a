/*
 * Sets CommunityActivity's single injectable field, ticketAdapter, from a provider given at
 * construction; injectMembers asks the provider on every call, and the static injectTicketAdapter
 * does the same with a provider the caller supplies.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolib.adapters.TicketAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityActivity_MembersInjector implements MembersInjector<CommunityActivity> {
  private final Provider<TicketAdapter> ticketAdapterProvider;

  public CommunityActivity_MembersInjector(Provider<TicketAdapter> ticketAdapterProvider) {
    assert ticketAdapterProvider != null;
    this.ticketAdapterProvider = ticketAdapterProvider;
  }

  public static MembersInjector<CommunityActivity> create(
      Provider<TicketAdapter> ticketAdapterProvider) {
    return new CommunityActivity_MembersInjector(ticketAdapterProvider);
  }

  @Override
  public void injectMembers(CommunityActivity instance) {
    // A null activity fails here with a descriptive NullPointerException instead of at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ticketAdapter = ticketAdapterProvider.get();
  }

  public static void injectTicketAdapter(
      CommunityActivity instance, Provider<TicketAdapter> ticketAdapterProvider) {
    instance.ticketAdapter = ticketAdapterProvider.get();
  }
}
