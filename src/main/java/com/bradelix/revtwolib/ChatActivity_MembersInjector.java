/*
 * Fills the four injectable fields of a ChatActivity from providers supplied at construction. A
 * component builds it once through create and then calls injectMembers for each activity. Every
 * call asks each provider for a value, so whether activities share an adapter or manager depends
 * only on the providers handed in. The static per-field methods set one field at a time from a
 * provider the caller supplies.
 */
package com.bradelix.revtwolib;

import com.bradelix.revtwolib.adapters.ChatAdapter;
import com.bradelix.revtwolibcore.ICallerManager;
import com.bradelix.revtwolibcore.IChatManager;
import com.bradelix.revtwolibcore.ITicketManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatAdapter> chatAdapterProvider;

  private final Provider<IChatManager> chatManagerProvider;

  private final Provider<ITicketManager> ticketManagerProvider;

  private final Provider<ICallerManager> callerManagerProvider;

  public ChatActivity_MembersInjector(
      Provider<ChatAdapter> chatAdapterProvider,
      Provider<IChatManager> chatManagerProvider,
      Provider<ITicketManager> ticketManagerProvider,
      Provider<ICallerManager> callerManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException at get().
    assert chatAdapterProvider != null;
    this.chatAdapterProvider = chatAdapterProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert ticketManagerProvider != null;
    this.ticketManagerProvider = ticketManagerProvider;
    assert callerManagerProvider != null;
    this.callerManagerProvider = callerManagerProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<ChatAdapter> chatAdapterProvider,
      Provider<IChatManager> chatManagerProvider,
      Provider<ITicketManager> ticketManagerProvider,
      Provider<ICallerManager> callerManagerProvider) {
    return new ChatActivity_MembersInjector(
        chatAdapterProvider, chatManagerProvider, ticketManagerProvider, callerManagerProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Rejects null up front so the failure names its cause rather than surfacing as a field write
    // on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this fixed order; if one provider throws, the earlier fields stay set
    // and the later ones keep their previous values.
    instance.chatAdapter = chatAdapterProvider.get();
    instance.chatManager = chatManagerProvider.get();
    instance.ticketManager = ticketManagerProvider.get();
    instance.callerManager = callerManagerProvider.get();
  }

  public static void injectChatAdapter(
      ChatActivity instance, Provider<ChatAdapter> chatAdapterProvider) {
    instance.chatAdapter = chatAdapterProvider.get();
  }

  public static void injectChatManager(
      ChatActivity instance, Provider<IChatManager> chatManagerProvider) {
    instance.chatManager = chatManagerProvider.get();
  }

  public static void injectTicketManager(
      ChatActivity instance, Provider<ITicketManager> ticketManagerProvider) {
    instance.ticketManager = ticketManagerProvider.get();
  }

  public static void injectCallerManager(
      ChatActivity instance, Provider<ICallerManager> callerManagerProvider) {
    instance.callerManager = callerManagerProvider.get();
  }
}
