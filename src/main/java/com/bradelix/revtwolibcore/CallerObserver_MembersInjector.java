package com.bradelix.revtwolibcore;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CallerObserver. The core component runs it from the observer's
 * constructor, and it fills callerManager, messageManager and gson.
 */
public final class CallerObserver_MembersInjector implements MembersInjector<CallerObserver> {
  private final Provider<CallerManager> callerManagerProvider;
  private final Provider<MessageManager> messageManagerProvider;
  private final Provider<Gson> gsonProvider;

  public CallerObserver_MembersInjector(
      Provider<CallerManager> callerManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<Gson> gsonProvider) {
    // These checks run only when assertions are enabled at runtime.
    assert callerManagerProvider != null;
    this.callerManagerProvider = callerManagerProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<CallerObserver> create(
      Provider<CallerManager> callerManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<Gson> gsonProvider) {
    return new CallerObserver_MembersInjector(
        callerManagerProvider, messageManagerProvider, gsonProvider);
  }

  /**
   * A CallerObserver is built for each registration, so this runs once per instance, and each
   * field is read from its provider at that moment.
   */
  @Override
  public void injectMembers(CallerObserver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.callerManager = callerManagerProvider.get();
    instance.messageManager = messageManagerProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectCallerManager(
      CallerObserver instance, Provider<CallerManager> callerManagerProvider) {
    instance.callerManager = callerManagerProvider.get();
  }

  public static void injectMessageManager(
      CallerObserver instance, Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectGson(CallerObserver instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
