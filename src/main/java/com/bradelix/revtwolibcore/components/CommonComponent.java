/*
 * Dagger component that holds one instance each of the device info, serialization, messaging,
 * file, log, database, system info and executor objects built by CommonModule. Components that
 * depend on it, such as CoreComponent, can draw only from its provision methods; a binding not
 * listed here is not visible to them.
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
import com.bradelix.revtwolibdataaccess.DBBrowsingHelper;

import dagger.Component;

import javax.inject.Singleton;

/**
 * With Singleton scope, each accessor returns the same object for the life of one component
 * instance.
 */
@Singleton
@Component(modules = {CommonModule.class})
public interface CommonComponent {
  DeviceInfo deviceInfo();
  MemoryInfo memoryInfo();
  NetworkInfo networkInfo();
  SystemAndSettingsInfo systemAndSettingsInfo();

  Gson gson();

  AudioAndVibrationManager audioSettingsManager();

  MessageManager messageManager();

  FileManager fileManager();

  LogManager logManager();

  DBBrowsingHelper dbBrowsingHelper();

  SystemInfoManager systemInfoManager();

  LooperExecutor looperExecutor();
}
