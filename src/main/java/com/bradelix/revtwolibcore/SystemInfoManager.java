/*
 * Collects device, network, memory and settings readings, either into a DataChannelSystemInfo
 * reply to an incoming data-channel message or, through static helpers, into a small string map or
 * a single language value. The instance method injects its four info fields on every call and then
 * fills each field of the reply. The static helpers construct the info classes directly, without
 * injection. Private helpers turn byte counts into whole-GB or whole-MB strings and turn
 * value/total pairs into rounded percentages.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.bradelix.revtwolibcore.device.DeviceInfo;
import com.bradelix.revtwolibcore.device.MemoryInfo;
import com.bradelix.revtwolibcore.device.NetworkInfo;
import com.bradelix.revtwolibcore.device.SystemAndSettingsInfo;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelInMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelSystemInfo;
import com.bradelix.revtwolibmodels.utils.BooleanUtils;

import java.util.HashMap;

import javax.inject.Inject;

public class SystemInfoManager {

    /**
     * All four injected fields stay null until getSystemInfo(message, context) runs its injection
     * line.
     */
    @Inject
    DeviceInfo deviceInfo;

    @Inject
    NetworkInfo networkInfo;

    @Inject
    MemoryInfo memoryInfo;

    @Inject
    SystemAndSettingsInfo systemAndSettingsInfo;

    public DataChannelSystemInfo getSystemInfo(DataChannelInMessage message, Context context) {
        // Injecting on each call means a plain new SystemInfoManager() needs no setup before use,
        // but each call re-requests all four dependencies.
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);

        DataChannelSystemInfo systemInfo = new DataChannelSystemInfo(message);

        systemInfo.getSystemInfo().setApplicationVersion(systemAndSettingsInfo.getApplicationVersion(context));
        systemInfo.getSystemInfo().setBatteryLevel(systemAndSettingsInfo.getBatteryLevel(context));
        systemInfo.getSystemInfo().setCarrierCountry(systemAndSettingsInfo.getIsoCountryCode(context));
        systemInfo.getSystemInfo().setCarrierName(systemAndSettingsInfo.getCarrierName(context));
        systemInfo.getSystemInfo().setCharging(BooleanUtils.toString(systemAndSettingsInfo.getBatteryCharging(context)));
        systemInfo.getSystemInfo().setConnectedToCellNetwork(BooleanUtils.toString(networkInfo.isConnectedToCellNetwork(context)));
        systemInfo.getSystemInfo().setConnectedToWiFi(BooleanUtils.toString(networkInfo.isConnectedToWifi(context)));
        systemInfo.getSystemInfo().setCountry(systemAndSettingsInfo.getCountry());
        systemInfo.getSystemInfo().setDeviceModel(deviceInfo.getDeviceModel());
        systemInfo.getSystemInfo().setDeviceName(deviceInfo.getDeviceName());
        // Disk sizes are sent twice: as a truncated "N GB" string here and as the raw byte count
        // in the setLong fields below.
        systemInfo.getSystemInfo().setDiskSpace(byteToGBString(memoryInfo.getTotalInternalMemorySize()));
        // The free-disk percentage is computed against total internal storage; for example, 32 GiB
        // available of 64 GiB gives 50.0.
        systemInfo.getSystemInfo().setFreeDiskSpaceInPercent(toPercent(
                memoryInfo.getAvailableInternalMemorySize(), memoryInfo.getTotalInternalMemorySize()));
        systemInfo.getSystemInfo().setFreeDiskSpaceInRaw(byteToGBString(memoryInfo.getAvailableInternalMemorySize()));
        systemInfo.getSystemInfo().setFreeMemoryInPercent(toPercent(memoryInfo.getAvailableRAMMemory(context),
                    memoryInfo.getTotalRAMMemory()));
        // RAM raw values are whole megabytes with no unit suffix, unlike the disk strings, which
        // end in " GB".
        systemInfo.getSystemInfo().setFreeMemoryInRaw(byteToMBString(memoryInfo.getAvailableRAMMemory(context)));
        systemInfo.getSystemInfo().setHeadphonesAttached(BooleanUtils.toString(systemAndSettingsInfo.isHeadsetAttached(context)));
        systemInfo.getSystemInfo().setLanguage(systemAndSettingsInfo.getLanguage());
        systemInfo.getSystemInfo().setLongDiskSpace(memoryInfo.getTotalInternalMemorySize());
        systemInfo.getSystemInfo().setLongFreeDiskSpace(memoryInfo.getAvailableInternalMemorySize());
        systemInfo.getSystemInfo().setScreenHeight(deviceInfo.getHeight(context));
        systemInfo.getSystemInfo().setScreenWidth(deviceInfo.getWidth(context));
        systemInfo.getSystemInfo().setSystemName(deviceInfo.getDeviceOS(context));
        systemInfo.getSystemInfo().setTimeZone(systemAndSettingsInfo.getTimeZone());
        systemInfo.getSystemInfo().setTotalMemory(byteToMBString(memoryInfo.getTotalRAMMemory()));
        systemInfo.getSystemInfo().setUniqueId(deviceInfo.getDeviceId(context));
        systemInfo.getSystemInfo().setUsedDiskSpaceInPercent(toPercent(
                memoryInfo.getUsedInternalMemorySize(), memoryInfo.getTotalInternalMemorySize()));
        systemInfo.getSystemInfo().setUsedDiskSpaceInRaw(byteToGBString(memoryInfo.getUsedInternalMemorySize()));
        systemInfo.getSystemInfo().setUsedMemoryInPercent(toPercent(
                memoryInfo.getUsedRAMMemorySize(context), memoryInfo.getTotalRAMMemory()));
        systemInfo.getSystemInfo().setUsedMemoryInRaw(byteToMBString(memoryInfo.getUsedRAMMemorySize(context)));

        // External-storage fields are set only when external memory is reported available;
        // otherwise they keep whatever defaults DataChannelSystemInfo gives them.
        if (memoryInfo.externalMemoryAvailable()) {
            systemInfo.getSystemInfo().setExternalStorageSpace(byteToGBString(memoryInfo.getTotalExternalMemorySize()));
            systemInfo.getSystemInfo().setLongExternalStorageSpace(memoryInfo.getTotalExternalMemorySize());
            systemInfo.getSystemInfo().setFreeExternalStorageSpaceinRaw(byteToGBString(memoryInfo.getAvailableExternalMemorySize()));
            systemInfo.getSystemInfo().setFreeExternalStorageSpaceInPercent(toPercent(memoryInfo.getAvailableExternalMemorySize(),
                    memoryInfo.getTotalExternalMemorySize()));
            systemInfo.getSystemInfo().setLongFreeExternalStorage(memoryInfo.getAvailableExternalMemorySize());
            systemInfo.getSystemInfo().setUsedExternalStorageinPercent(toPercent(
                    memoryInfo.getUsedExternalMemorySize(), memoryInfo.getTotalExternalMemorySize()));
            systemInfo.getSystemInfo().setUsedExternalStorageinRaw(byteToGBString(memoryInfo.getUsedExternalMemorySize()));
        }

        // Memory fields that are not measured here are sent as zero
        systemInfo.getSystemInfo().setActiveMemoryinPercent(0);
        systemInfo.getSystemInfo().setActiveMemoryinRaw("0");
        systemInfo.getSystemInfo().setWiredMemoryinPercent(0);
        systemInfo.getSystemInfo().setWiredMemoryinRaw("0");
        systemInfo.getSystemInfo().setPurgableMemoryinPercent(0);
        systemInfo.getSystemInfo().setPurgableMemoryinRaw("0");
        systemInfo.getSystemInfo().setInactiveMemoryinPercent(0);
        systemInfo.getSystemInfo().setInactiveMemoryinRaw("0");

        // The cell network is checked first, so when both the cell network and Wi-Fi report
        // connected, only the cell IP field is filled.
        if (networkInfo.isConnectedToCellNetwork(context)) {
            systemInfo.getSystemInfo().setCellIPAddress(networkInfo.getIpAddress());
        } else if (networkInfo.isConnectedToWifi(context)) {
            systemInfo.getSystemInfo().setWiFiIPAddress(networkInfo.getIpAddress());
        }

        // The current IP is set whatever the connection state.
        systemInfo.getSystemInfo().setCurrentIPAddress(networkInfo.getIpAddress());

        return systemInfo;
    }

    /**
     * A lighter static variant that builds fresh info objects on each call and returns eight
     * string entries.
     */
    public static HashMap<String, String> getSystemInfo(Context context) {
        HashMap<String, String> systemInfoMap = new HashMap<>();

        SystemAndSettingsInfo systemAndSettingsInfo = new SystemAndSettingsInfo();
        MemoryInfo memoryInfo = new MemoryInfo();
        DeviceInfo deviceInfo = new DeviceInfo();

        // String.valueOf on the rounded double gives text such as "50.0", not "50".
        systemInfoMap.put("FreeDiskSpaceinPercent", String.valueOf(toPercent(
                memoryInfo.getAvailableInternalMemorySize(), memoryInfo.getTotalInternalMemorySize())));
        systemInfoMap.put("ApplicationVersion", String.valueOf(systemAndSettingsInfo.getApplicationVersion(context)));
        systemInfoMap.put("DeviceName", deviceInfo.getDeviceName());
        systemInfoMap.put("DeviceModel", deviceInfo.getDeviceModel());
        systemInfoMap.put("SystemVersion", systemAndSettingsInfo.getSystemVersion());
        systemInfoMap.put("Language", systemAndSettingsInfo.getLanguage());
        systemInfoMap.put("SystemName", deviceInfo.getDeviceOS(context));
        systemInfoMap.put("TimeZone", systemAndSettingsInfo.getTimeZone());

        return systemInfoMap;
    }

    public static String getLanguage() {
        SystemAndSettingsInfo systemAndSettingsInfo = new SystemAndSettingsInfo();
        return systemAndSettingsInfo.getLanguage();
    }

    /**
     * Integer division by 2^30 truncates: 1610612736 bytes (1.5 GiB) gives "1 GB", and anything
     * under 1 GiB gives "0 GB".
     */
    private static String byteToGBString(long bytes) {
        return (bytes / (1073741824)) + " GB";
    }

    /**
     * Divides by 1048576 and truncates: 3000000 bytes gives "2".
     */
    private static String byteToMBString(long bytes) {
        return (bytes / (1024 * 1024) )  + "";
    }

    /**
     * Math.round returns a long that is widened back to double: 1 of 3 gives 33.33 and returns
     * 33.0. A max of 0 gives NaN or Infinity, which round to 0 and Long.MAX_VALUE.
     */
    private static double toPercent(long val, long max) {
        return Math.round ( (double)val / (double)max * 100);
    }

    public static String getLanguageCode() {
        SystemAndSettingsInfo systemAndSettingsInfo = new SystemAndSettingsInfo();
        return systemAndSettingsInfo.getLanguageCode();
    }
}
