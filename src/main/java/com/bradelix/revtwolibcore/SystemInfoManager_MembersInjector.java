/*
 * Dagger members injector for SystemInfoManager that holds one provider for each of its four
 * @Inject fields. injectMembers assigns all four from those providers, and each static inject
 * method assigns a single field from the provider it is given. SystemInfoManager.getSystemInfo
 * reaches this code through the core component on every call, so each call asks every provider
 * again. The injected fields are package-private, so this class and SystemInfoManager must stay in
 * the same package.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibcore.device.DeviceInfo;
import com.bradelix.revtwolibcore.device.MemoryInfo;
import com.bradelix.revtwolibcore.device.NetworkInfo;
import com.bradelix.revtwolibcore.device.SystemAndSettingsInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemInfoManager_MembersInjector implements MembersInjector<SystemInfoManager> {
  /**
   * Providers are fixed at construction; create is the factory entry point and simply calls the
   * constructor.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetworkInfo> networkInfoProvider;

  private final Provider<MemoryInfo> memoryInfoProvider;

  private final Provider<SystemAndSettingsInfo> systemAndSettingsInfoProvider;

  public SystemInfoManager_MembersInjector(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<NetworkInfo> networkInfoProvider,
      Provider<MemoryInfo> memoryInfoProvider,
      Provider<SystemAndSettingsInfo> systemAndSettingsInfoProvider) {
    // These asserts are checked only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later, at injection time.
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert networkInfoProvider != null;
    this.networkInfoProvider = networkInfoProvider;
    assert memoryInfoProvider != null;
    this.memoryInfoProvider = memoryInfoProvider;
    assert systemAndSettingsInfoProvider != null;
    this.systemAndSettingsInfoProvider = systemAndSettingsInfoProvider;
  }

  public static MembersInjector<SystemInfoManager> create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<NetworkInfo> networkInfoProvider,
      Provider<MemoryInfo> memoryInfoProvider,
      Provider<SystemAndSettingsInfo> systemAndSettingsInfoProvider) {
    return new SystemInfoManager_MembersInjector(
        deviceInfoProvider,
        networkInfoProvider,
        memoryInfoProvider,
        systemAndSettingsInfoProvider);
  }

  @Override
  public void injectMembers(SystemInfoManager instance) {
    // Rejecting null first means no field is assigned on a null instance, and the error names the
    // cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in the order they are declared, and each comes from a separate
    // provider call.
    instance.deviceInfo = deviceInfoProvider.get();
    instance.networkInfo = networkInfoProvider.get();
    instance.memoryInfo = memoryInfoProvider.get();
    instance.systemAndSettingsInfo = systemAndSettingsInfoProvider.get();
  }

  /**
   * The single-field static methods take the provider at call time and do not check the instance
   * for null.
   */
  public static void injectDeviceInfo(
      SystemInfoManager instance, Provider<DeviceInfo> deviceInfoProvider) {
    instance.deviceInfo = deviceInfoProvider.get();
  }

  public static void injectNetworkInfo(
      SystemInfoManager instance, Provider<NetworkInfo> networkInfoProvider) {
    instance.networkInfo = networkInfoProvider.get();
  }

  public static void injectMemoryInfo(
      SystemInfoManager instance, Provider<MemoryInfo> memoryInfoProvider) {
    instance.memoryInfo = memoryInfoProvider.get();
  }

  public static void injectSystemAndSettingsInfo(
      SystemInfoManager instance, Provider<SystemAndSettingsInfo> systemAndSettingsInfoProvider) {
    instance.systemAndSettingsInfo = systemAndSettingsInfoProvider.get();
  }
}
