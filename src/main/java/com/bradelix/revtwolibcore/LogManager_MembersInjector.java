/*
 * Fills the logHelper and messageManager fields of LogManager from Dagger providers, assigning the
 * package-private fields directly. injectMembers sets both fields in one call, while each static
 * method sets one.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibdataaccess.LogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogManager_MembersInjector implements MembersInjector<LogManager> {
  private final Provider<LogHelper> logHelperProvider;

  private final Provider<MessageManager> messageManagerProvider;

  public LogManager_MembersInjector(
      Provider<LogHelper> logHelperProvider, Provider<MessageManager> messageManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert logHelperProvider != null;
    this.logHelperProvider = logHelperProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<LogManager> create(
      Provider<LogHelper> logHelperProvider, Provider<MessageManager> messageManagerProvider) {
    return new LogManager_MembersInjector(logHelperProvider, messageManagerProvider);
  }

  @Override
  public void injectMembers(LogManager instance) {
    // A null target fails at once, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logHelper = logHelperProvider.get();
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectLogHelper(
      LogManager instance, Provider<LogHelper> logHelperProvider) {
    instance.logHelper = logHelperProvider.get();
  }

  public static void injectMessageManager(
      LogManager instance, Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }
}
