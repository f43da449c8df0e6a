/*
 * Declares how an injection component builds the library's shared helpers. Each provider takes no
 * arguments, depends on no other provider and constructs a new object with its no-argument
 * constructor. The @Singleton scope makes the component hand out that first object for every later
 * request within the same component, so creation order does not matter.
 */
package com.bradelix.revtwolibcore.modules;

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
import com.bradelix.revtwolibdataaccess.DBBrowsingHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The type Common module.
 */
@Module
public class CommonModule {
    /**
     * Each provider has a matching factory class that rejects a null return, so these methods must
     * never return null.
     */
    @Provides
    @Singleton
    DeviceInfo providesDeviceInfo() {
        return new DeviceInfo();
    }
    @Provides
    @Singleton
    NetworkInfo providesNetworkInfo() {
        return new NetworkInfo();
    }
    @Provides
    @Singleton
    SystemAndSettingsInfo providesSystemAndSettingsInfo() {
        return new SystemAndSettingsInfo();
    }
    @Provides
    @Singleton
    MemoryInfo providesMemoryInfo() {
        return new MemoryInfo();
    }

    /**
     * One Gson instance is shared by every consumer; Gson is safe to share across threads once
     * built.
     */
    @Provides
    @Singleton
    Gson providesGson() {
        return new Gson();
    }
    @Provides
    @Singleton
    AudioAndVibrationManager providesAudioAndVibrationManager() {
        return new AudioAndVibrationManager();
    }

    @Provides
    @Singleton
    MessageManager providesMessageManager() {
        return new MessageManager();
    }

    @Provides
    @Singleton
    FileManager providesFileManager() {
        return new FileManager();
    }

    @Provides
    @Singleton
    LogManager logManager() {
        return new LogManager();
    }

    @Provides
    @Singleton
    DBBrowsingHelper providesDBBrowsingHelper() {
        return new DBBrowsingHelper();
    }

    @Provides
    @Singleton
    SystemInfoManager providesSystemInfoManager() {
        return new SystemInfoManager();
    }

    @Provides
    @Singleton
    LooperExecutor providesLooperExecutor() {
        return new LooperExecutor();
    }
}
