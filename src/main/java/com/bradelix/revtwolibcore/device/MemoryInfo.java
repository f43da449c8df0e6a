/*
 * Reads sizes from the file system and the activity manager. Internal storage comes from the data
 * directory and external from the primary external storage directory. Available RAM comes from
 * ActivityManager, while total RAM comes from /proc/meminfo. Each used figure is its total minus
 * its available, taken in two separate reads.
 */
package com.bradelix.revtwolibcore.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Storage and RAM sizes of the device, all in bytes.
 */
public class MemoryInfo {

    public long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000
        // bytes.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Counts only blocks free to apps, so it excludes blocks the system reserves.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public long getUsedInternalMemorySize() {
        return getTotalInternalMemorySize() - getAvailableInternalMemorySize();
    }

    public boolean externalMemoryAvailable() {
        // Checked separately; the external size methods below do not test it themselves.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public long getTotalExternalMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public long getAvailableExternalMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public long getUsedExternalMemorySize() {
        return getTotalExternalMemorySize() - getAvailableExternalMemorySize();
    }

    public long getAvailableRAMMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is already in bytes.
        return memoryInfo.availMem;
    }

    /**
     * ActivityManager's totalMem is the kernel's MemTotal, the first line of /proc/meminfo (in kB);
     * with no Context it is read from there. 0 when it cannot be read.
     */
    public long getTotalRAMMemory() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/meminfo")));
            String line = reader.readLine();
            reader.close();
            // Every non-digit is stripped, e.g. "MemTotal:  3887648 kB" becomes 3887648, and times
            // 1024 that is 3,980,951,552 bytes.
            return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
        } catch (IOException e) {
            return 0;
        }
    }

    public long getUsedRAMMemorySize(Context context) {
        // The total from /proc/meminfo minus the available figure from ActivityManager.
        return getTotalRAMMemory() - getAvailableRAMMemory(context);
    }
}
