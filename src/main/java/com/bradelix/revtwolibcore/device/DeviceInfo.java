package com.bradelix.revtwolibcore.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

/**
 * The type Device info.
 */
public class DeviceInfo {
    /**
     * Gets device id, built from the package name and the Android id.
     *
     * @return the device id
     */
    public String getDeviceId(Context context) {
        // Package name first, then a dot, then the Android id, so two apps on the same device get
        // different ids, e.g. "com.example.app.<android id>".
        return context.getPackageName()+"."+Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Gets device name.
     *
     * @return the device name
     */
    public String getDeviceName() {
        // A non-empty Bluetooth name wins; otherwise the manufacturer and model are joined by a
        // single space.
        if(!TextUtils.isEmpty(getLocalBluetoothName())) {
            return getLocalBluetoothName();
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Gets local bluetooth name.
     *
     * @return the local bluetooth name
     */
    public String getLocalBluetoothName() {
        // Null when the device has no Bluetooth adapter, which getDeviceName treats as empty.
        if (BluetoothAdapter.getDefaultAdapter() != null)
            return BluetoothAdapter.getDefaultAdapter().getName();
        else
            return null;
    }

    /**
     * Gets device type and OS version.
     *
     * @return the device os
     */
    public String getDeviceOS(Context context) {
        String osName;
        if (isTablet(context)) {
            // The trailing space keeps the release apart, e.g. "Android Tablet 10".
            osName = "Android Tablet ";
        } else {
            osName = "Android Phone ";
        }
        return osName + Build.VERSION.RELEASE;
    }

    /**
     * Gets device model.
     *
     * @return the device model
     */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    public boolean isTablet(Context context) {
        // Large and xlarge count as tablet, small and normal as phone.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Pixels of the default display for the current orientation, so width and height swap on
     * rotation.
     */
    public int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public int getHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }
}
