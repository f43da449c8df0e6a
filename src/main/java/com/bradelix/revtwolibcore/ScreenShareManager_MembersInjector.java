/*
 * Copies the three @Inject fields of ScreenShareManager (the looper executor, file manager and
 * message manager) from Dagger providers. create wraps the three providers in a new injector.
 * injectMembers sets all three fields in one call, while each static method sets a single field
 * and leaves the other two unchanged.
 */
package com.bradelix.revtwolibcore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenShareManager_MembersInjector implements MembersInjector<ScreenShareManager> {
  private final Provider<LooperExecutor> looperExecutorProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<MessageManager> messageManagerProvider;

  public ScreenShareManager_MembersInjector(
      Provider<LooperExecutor> looperExecutorProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<MessageManager> messageManagerProvider) {
    // Checked only when Java assertions are enabled; with them off, a null provider surfaces at
    // its first get.
    assert looperExecutorProvider != null;
    this.looperExecutorProvider = looperExecutorProvider;
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<ScreenShareManager> create(
      Provider<LooperExecutor> looperExecutorProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<MessageManager> messageManagerProvider) {
    return new ScreenShareManager_MembersInjector(
        looperExecutorProvider, fileManagerProvider, messageManagerProvider);
  }

  @Override
  public void injectMembers(ScreenShareManager instance) {
    if (instance == null) {
      // A null target fails here, before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again, so whether values are shared depends on each
    // provider's scope.
    instance.looperExecutor = looperExecutorProvider.get();
    instance.fileManager = fileManagerProvider.get();
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectLooperExecutor(
      ScreenShareManager instance, Provider<LooperExecutor> looperExecutorProvider) {
    instance.looperExecutor = looperExecutorProvider.get();
  }

  public static void injectFileManager(
      ScreenShareManager instance, Provider<FileManager> fileManagerProvider) {
    instance.fileManager = fileManagerProvider.get();
  }

  public static void injectMessageManager(
      ScreenShareManager instance, Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }
}
