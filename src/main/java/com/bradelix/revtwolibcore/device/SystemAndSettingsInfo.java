package com.bradelix.revtwolibcore.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The type System and settings info.
 */
public class SystemAndSettingsInfo {
    /**
     * Gets application version.
     *
     * @return the application version
     */
    public long getApplicationVersion(Context context) {
        // Stays 0 if the package lookup fails, so 0 means unknown.
        long version = 0L;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Gets battery percentage.
     *
     * @return the battery percentage
     */
    public float getBatteryLevel(Context context) {
        // A null receiver reads the sticky battery broadcast once without registering a listener.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Level as a percentage of scale, e.g. level 45 of scale 50 gives 90.0.
        return ((float) level / (float) scale) * 100.0f;
    }

    /**
     * Battery charging state boolean.
     *
     * @return the boolean
     */
    public boolean getBatteryCharging(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Charging or full counts as charging; false when the sticky intent lacks the status.
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * Gets carrier name.
     *
     * @return the carrier name
     */
    public String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Comes from the SIM, not the network currently in use; these can differ when roaming.
        return manager.getSimOperatorName();
    }

    /**
     * Gets iso country code.
     *
     * @return the iso country code
     */
    public String getIsoCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Also SIM based, a two-letter ISO 3166 code in lower case.
        return manager.getSimCountryIso();
    }

    /**
     * Gets country.
     *
     * @return the country
     */
    public String getCountry() {
        // Taken from the default locale rather than the SIM, so it can differ from
        // getIsoCountryCode and can be empty.
        return Locale.getDefault().getCountry();
    }

    /**
     * Gets currency.
     *
     * @return the currency
     */
    public String getCurrency() {
        // Currency.getInstance throws IllegalArgumentException when the default locale has no
        // supported country.
        Currency currency = Currency.getInstance(Locale.getDefault());
        return currency.getSymbol();
    }

    /**
     * Headphones attached boolean.
     *
     * @return the boolean
     */
    public boolean isHeadsetAttached(Context context) {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Null receiver reads the last sticky headset broadcast; null if none has been sent yet,
        // which counts as not attached.
        Intent iStatus = context.registerReceiver(null, iFilter);

        if (iStatus != null) {
            // state is 1 when plugged and 0 when unplugged; a missing extra counts as unplugged.
            int intIsPlugged = iStatus.getIntExtra("state", 0);
            if (intIsPlugged == 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Gets language.
     *
     * @return the language
     */
    public String getLanguage() {
        // Language name in the default locale, e.g. "English", unlike the code from
        // getLanguageCode.
        return Locale.getDefault().getDisplayLanguage();
    }

    /**
     * Gets time zone.
     *
     * @return the time zone
     */
    public String getTimeZone() {
        // Short standard-time name, so daylight saving is never reflected in the text.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Gets process name of the running process.
     *
     * @return the process name
     */
    public String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans running processes for the entry whose pid matches this process.
        List runningProcesses = am.getRunningAppProcesses();
        Iterator iterator = runningProcesses.iterator();
        PackageManager pm = context.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator.next());
            try {
                if (info.pid != getPID())
                    continue;
                // The label is unused; the lookup throws when processName is not a package name,
                // and that entry is then skipped.
                pm.getApplicationLabel(pm.getApplicationInfo(info.processName,
                        PackageManager.GET_META_DATA));
                return info.processName;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Empty string when no matching entry gets through the lookup.
        return "";
    }

    /**
     * Gets system version.
     *
     * @return the system version
     */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Gets the id of the current process.
     *
     * @return the process id
     */
    private long getPID() {
        return android.os.Process.myPid();
    }

    /**
     * Gets device language code.
     * returns ISO 639-1 language codes (two-letter, lower-case)
     *
     * @return the language code.
     */
    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
