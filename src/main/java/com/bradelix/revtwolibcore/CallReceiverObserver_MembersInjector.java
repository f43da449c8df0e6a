/*
 * Fills the three injected fields of a CallReceiverObserver from providers, either all together
 * through injectMembers or one at a time through the static inject methods. The providers are
 * captured at construction, directly or through create, and each injection calls get on them, so
 * whether a fresh or a shared object arrives is up to each provider.
 */
package com.bradelix.revtwolibcore;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *
 * Injects the dependencies of CallReceiverObserver
 *
 */
public final class CallReceiverObserver_MembersInjector
        implements MembersInjector<CallReceiverObserver> {
  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<DataChannelMessageBuilder> dataChannelMessageBuilderProvider;

  private final Provider<Gson> gsonProvider;

  public CallReceiverObserver_MembersInjector(
      Provider<MessageManager> messageManagerProvider,
      Provider<DataChannelMessageBuilder> dataChannelMessageBuilderProvider,
      Provider<Gson> gsonProvider) {
    // These asserts only check when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails with a NullPointerException at its first get.
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert dataChannelMessageBuilderProvider != null;
    this.dataChannelMessageBuilderProvider = dataChannelMessageBuilderProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CallReceiverObserver> create(
      Provider<MessageManager> messageManagerProvider,
      Provider<DataChannelMessageBuilder> dataChannelMessageBuilderProvider,
      Provider<Gson> gsonProvider) {
    return new CallReceiverObserver_MembersInjector(
        messageManagerProvider, dataChannelMessageBuilderProvider, gsonProvider);
  }

  @Override
  public void injectMembers(CallReceiverObserver instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if one provider throws, the fields after it keep their
    // previous values.
    instance.messageManager = messageManagerProvider.get();
    instance.dataChannelMessageBuilder = dataChannelMessageBuilderProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check the instance for null.
   */
  public static void injectMessageManager(
      CallReceiverObserver instance, Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectDataChannelMessageBuilder(
      CallReceiverObserver instance,
      Provider<DataChannelMessageBuilder> dataChannelMessageBuilderProvider) {
    instance.dataChannelMessageBuilder = dataChannelMessageBuilderProvider.get();
  }

  public static void injectGson(CallReceiverObserver instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
