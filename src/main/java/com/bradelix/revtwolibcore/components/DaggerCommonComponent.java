/*
 * Implements CommonComponent by wrapping each CommonModule factory in a caching provider, so every
 * accessor hands back one shared object per component instance. The Builder supplies the
 * CommonModule and creates a default one when none is given. The constructor then runs initialize,
 * which only wires the providers and creates none of the objects. Each object is made on the first
 * call to its accessor and reused afterwards, so two DaggerCommonComponent instances hold separate
 * sets of objects.
 */
package com.bradelix.revtwolibcore.components;

import com.google.gson.Gson;
import com.bradelix.revtwolibcore.AudioAndVibrationManager;
import com.bradelix.revtwolibcore.FileManager;
import com.bradelix.revtwolibcore.LogManager;
import com.bradelix.revtwolibcore.LooperExecutor;
import com.bradelix.revtwolibcore.MessageManager;
import com.bradelix.revtwolibcore.SystemInfoManager;
import com.bradelix.revtwolibcore.device.DeviceInfo;
import com.bradelix.revtwolibcore.device.MemoryInfo;
import com.bradelix.revtwolibcore.device.NetworkInfo;
import com.bradelix.revtwolibcore.device.SystemAndSettingsInfo;
import com.bradelix.revtwolibcore.modules.CommonModule;
import com.bradelix.revtwolibcore.modules.CommonModule_LogManagerFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesAudioAndVibrationManagerFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesDBBrowsingHelperFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesDeviceInfoFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesFileManagerFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesGsonFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesLooperExecutorFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesMemoryInfoFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesMessageManagerFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesNetworkInfoFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesSystemAndSettingsInfoFactory;
import com.bradelix.revtwolibcore.modules.CommonModule_ProvidesSystemInfoManagerFactory;
import com.bradelix.revtwolibdataaccess.DBBrowsingHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonComponent implements CommonComponent {
  /**
   * Each provider field is assigned once in initialize and not changed afterwards.
   */
  private Provider<DeviceInfo> providesDeviceInfoProvider;

  private Provider<MemoryInfo> providesMemoryInfoProvider;

  private Provider<NetworkInfo> providesNetworkInfoProvider;

  private Provider<SystemAndSettingsInfo> providesSystemAndSettingsInfoProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<AudioAndVibrationManager> providesAudioAndVibrationManagerProvider;

  private Provider<MessageManager> providesMessageManagerProvider;

  private Provider<FileManager> providesFileManagerProvider;

  private Provider<LogManager> logManagerProvider;

  private Provider<DBBrowsingHelper> providesDBBrowsingHelperProvider;

  private Provider<SystemInfoManager> providesSystemInfoManagerProvider;

  private Provider<LooperExecutor> providesLooperExecutorProvider;

  private DaggerCommonComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Use the Builder to pass a custom CommonModule; create below is the shortcut when the default
   * module is enough.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static CommonComponent create() {
    return builder().build();
  }

  /**
   * All twelve providers are built from the same builder.commonModule, so the module handed to the
   * Builder is the one every factory calls into.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider calls the wrapped factory on the first get and caches the result under
    // double-checked locking, so concurrent first calls still yield a single instance; this is
    // what gives the Singleton scope.
    this.providesDeviceInfoProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesDeviceInfoFactory.create(builder.commonModule));

    this.providesMemoryInfoProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesMemoryInfoFactory.create(builder.commonModule));

    this.providesNetworkInfoProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesNetworkInfoFactory.create(builder.commonModule));

    this.providesSystemAndSettingsInfoProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesSystemAndSettingsInfoFactory.create(builder.commonModule));

    this.providesGsonProvider =
        DoubleCheck.provider(CommonModule_ProvidesGsonFactory.create(builder.commonModule));

    this.providesAudioAndVibrationManagerProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesAudioAndVibrationManagerFactory.create(builder.commonModule));

    this.providesMessageManagerProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesMessageManagerFactory.create(builder.commonModule));

    this.providesFileManagerProvider =
        DoubleCheck.provider(CommonModule_ProvidesFileManagerFactory.create(builder.commonModule));

    this.logManagerProvider =
        DoubleCheck.provider(CommonModule_LogManagerFactory.create(builder.commonModule));

    this.providesDBBrowsingHelperProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesDBBrowsingHelperFactory.create(builder.commonModule));

    this.providesSystemInfoManagerProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesSystemInfoManagerFactory.create(builder.commonModule));

    this.providesLooperExecutorProvider =
        DoubleCheck.provider(
            CommonModule_ProvidesLooperExecutorFactory.create(builder.commonModule));
  }

  /**
   * Each accessor delegates to its caching provider: the first call to deviceInfo builds the
   * object through CommonModule, and later calls return that same object.
   */
  @Override
  public DeviceInfo deviceInfo() {
    return providesDeviceInfoProvider.get();
  }

  @Override
  public MemoryInfo memoryInfo() {
    return providesMemoryInfoProvider.get();
  }

  @Override
  public NetworkInfo networkInfo() {
    return providesNetworkInfoProvider.get();
  }

  @Override
  public SystemAndSettingsInfo systemAndSettingsInfo() {
    return providesSystemAndSettingsInfoProvider.get();
  }

  @Override
  public Gson gson() {
    return providesGsonProvider.get();
  }

  /**
   * The accessor name differs from the type, but it returns the one AudioAndVibrationManager that
   * this provider caches.
   */
  @Override
  public AudioAndVibrationManager audioSettingsManager() {
    return providesAudioAndVibrationManagerProvider.get();
  }

  @Override
  public MessageManager messageManager() {
    return providesMessageManagerProvider.get();
  }

  @Override
  public FileManager fileManager() {
    return providesFileManagerProvider.get();
  }

  @Override
  public LogManager logManager() {
    return logManagerProvider.get();
  }

  @Override
  public DBBrowsingHelper dbBrowsingHelper() {
    return providesDBBrowsingHelperProvider.get();
  }

  @Override
  public SystemInfoManager systemInfoManager() {
    return providesSystemInfoManagerProvider.get();
  }

  @Override
  public LooperExecutor looperExecutor() {
    return providesLooperExecutorProvider.get();
  }

  /**
   * Collects the one module this component needs before construction; build may be called whether
   * or not commonModule has been set.
   */
  public static final class Builder {
    private CommonModule commonModule;

    private Builder() {}

    public CommonComponent build() {
      // A missing module is replaced with a new CommonModule, so create() and builder().build()
      // give the same result.
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      return new DaggerCommonComponent(this);
    }

    public Builder commonModule(CommonModule commonModule) {
      // Passing null fails at once with NullPointerException rather than at the first accessor
      // call.
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }
  }
}
