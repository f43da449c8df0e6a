/*
 * Fills the six @Inject fields of a DataChannelMessageBuilder from the providers it was created
 * with. create and the constructor only store the providers. injectMembers is called once per
 * builder and takes one value from each provider, in field order, when it is called. The builder's
 * fields are package-private, which lets this class in the same package assign them directly.
 */
package com.bradelix.revtwolibcore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataChannelMessageBuilder_MembersInjector
        implements MembersInjector<DataChannelMessageBuilder> {
  private final Provider<ScreenShareManager> screenShareManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<String> internalStoragePathProvider;

  private final Provider<LogManager> logManagerProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<SystemInfoManager> systemInfoManagerProvider;

  public DataChannelMessageBuilder_MembersInjector(
      Provider<ScreenShareManager> screenShareManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<String> internalStoragePathProvider,
      Provider<LogManager> logManagerProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<SystemInfoManager> systemInfoManagerProvider) {
    // These null checks run only when assertions are enabled. Without them, a null provider is not
    // noticed until injectMembers calls it.
    assert screenShareManagerProvider != null;
    this.screenShareManagerProvider = screenShareManagerProvider;
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
    assert internalStoragePathProvider != null;
    this.internalStoragePathProvider = internalStoragePathProvider;
    assert logManagerProvider != null;
    this.logManagerProvider = logManagerProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert systemInfoManagerProvider != null;
    this.systemInfoManagerProvider = systemInfoManagerProvider;
  }

  /**
   * This factory does nothing more than the constructor; it exists so callers can obtain the
   * injector as a MembersInjector.
   */
  public static MembersInjector<DataChannelMessageBuilder> create(
      Provider<ScreenShareManager> screenShareManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<String> internalStoragePathProvider,
      Provider<LogManager> logManagerProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<SystemInfoManager> systemInfoManagerProvider) {
    return new DataChannelMessageBuilder_MembersInjector(
        screenShareManagerProvider,
        fileManagerProvider,
        internalStoragePathProvider,
        logManagerProvider,
        dbManagerProvider,
        systemInfoManagerProvider);
  }

  @Override
  public void injectMembers(DataChannelMessageBuilder instance) {
    if (instance == null) {
      // A null builder is rejected before any provider is called, so no provider is asked for a
      // value that would be thrown away.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to get() returns whatever the provider's binding supplies, either a shared scoped
    // object or a new one. This injector holds no instances of its own between calls.
    instance.screenShareManager = screenShareManagerProvider.get();
    instance.fileManager = fileManagerProvider.get();
    instance.internalStoragePath = internalStoragePathProvider.get();
    instance.logManager = logManagerProvider.get();
    instance.dbManager = dbManagerProvider.get();
    instance.systemInfoManager = systemInfoManagerProvider.get();
  }
}
