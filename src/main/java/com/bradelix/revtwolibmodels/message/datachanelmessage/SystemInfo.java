/*
 * A Gson data model for a device and system snapshot carried in a data channel message. Gson fills
 * its private fields by reflection, matching each JSON key exactly against the @SerializedName
 * string above a field, and the public getters and setters are plain field accessors. Many
 * quantities come in pairs: a String "Raw" value beside a numeric percent, or a String size beside
 * a long size. The class does no checks or conversions. No getter depends on another, so calls can
 * happen in any order.
 */
package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

public class SystemInfo {

    /**
     * The JSON key comes from the annotation, not the Java name. A Java field can be renamed
     * without changing the wire format, but editing the quoted string changes which JSON key is
     * read and written.
     */
    @SerializedName("ProcessName")
    private String processName;
    @SerializedName("DeviceName")
    private String deviceName;

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * Gson fills fields by reflection and does not call the setters. Any rule added to a setter
     * will not apply to deserialized objects.
     */
    @SerializedName("UniqueID")
    private String uniqueId;
    @SerializedName("SystemName")
    private String systemName;
    @SerializedName("ApplicationVersion")
    private long applicationVersion;
    @SerializedName("DeviceModel")
    private String deviceModel;
    @SerializedName("Country")
    private String country;
    @SerializedName("CarrierName")
    private String carrierName;
    @SerializedName("CarrierCountry")
    private String carrierCountry;
    @SerializedName("TimeZone")
    private String timeZone;
    @SerializedName("Language")
    private String language;
    /**
     * The String diskSpace and the long longDiskSpace below are separate fields with no link
     * between them. Setting one never updates the other, so a sender or caller must keep them
     * consistent.
     */
    @SerializedName("DiskSpace")
    private String diskSpace;
    @SerializedName("LongDiskSpace")
    private long longDiskSpace;
    @SerializedName("ExternalStorageSpace")
    private String externalStorageSpace;
    /**
     * This field is boxed, unlike longDiskSpace, so a missing key leaves it null. Gson's default
     * serializer also leaves null fields out of the output. A caller that unboxes it into a long
     * must check for null first.
     */
    @SerializedName("LongExternalStorageSpace")
    private Long longExternalStorageSpace;
    @SerializedName("UsedDiskSpaceinRaw")
    private String usedDiskSpaceInRaw;
    /**
     * The usage percentages are primitive doubles, so a missing value reads as 0.0. That cannot be
     * told apart from a real zero percent.
     */
    @SerializedName("UsedDiskSpaceinPercent")
    private double usedDiskSpaceInPercent;
    public String getUsedMemoryInRaw() {
        return usedMemoryInRaw;
    }

    public void setUsedMemoryInRaw(String usedMemoryInRaw) {
        this.usedMemoryInRaw = usedMemoryInRaw;
    }

    public double getUsedMemoryInPercent() {
        return usedMemoryInPercent;
    }

    public void setUsedMemoryInPercent(double usedMemoryInPercent) {
        this.usedMemoryInPercent = usedMemoryInPercent;
    }

    public String getFreeMemoryInRaw() {
        return freeMemoryInRaw;
    }

    public void setFreeMemoryInRaw(String freeMemoryInRaw) {
        this.freeMemoryInRaw = freeMemoryInRaw;
    }

    public double getFreeMemoryInPercent() {
        return freeMemoryInPercent;
    }

    public void setFreeMemoryInPercent(double freeMemoryInPercent) {
        this.freeMemoryInPercent = freeMemoryInPercent;
    }
    @SerializedName("UsedExternalStorageinRaw")
    private String usedExternalStorageinRaw;
    /**
     * Boxed Double, so null means the key was absent. Unboxing with
     * getUsedExternalStorageinPercent() into a double throws a NullPointerException in that case.
     */
    @SerializedName("UsedExternalStorageinPercent")
    private Double usedExternalStorageinPercent;
    @SerializedName("FreeDiskSpaceinRaw")
    private String freeDiskSpaceInRaw;
    @SerializedName("FreeDiskSpaceinPercent")
    private double freeDiskSpaceInPercent;
    @SerializedName("FreeExternalStorageSpaceinRaw")
    private String freeExternalStorageSpaceinRaw;
    /**
     * Gson matches keys case-sensitively. This key uses a capital "In", while the neighbouring
     * keys use lowercase "in", so each spelling must match the sender exactly.
     */
    @SerializedName("FreeExternalStorageSpaceInPercent")
    private Double freeExternalStorageSpaceInPercent;
    @SerializedName("LongFreeDiskSpace")
    private long longFreeDiskSpace;
    /**
     * Boxed like the other external-storage numbers. If that key is absent, a null here is
     * separate from the primitive longFreeDiskSpace above, which would read 0 instead.
     */
    @SerializedName("LongFreeExternalStorage")
    private Long longFreeExternalStorage;
    /**
     * The usage and free memory pairs follow the same pattern: a String "Raw" form whose format is
     * set by the sender, plus a double percent. The class never derives one from the other.
     */
    @SerializedName("UsedMemoryinRaw")
    private String usedMemoryInRaw;
    @SerializedName("UsedMemoryinPercent")
    private double usedMemoryInPercent;
    @SerializedName("FreeMemoryinRaw")
    private String freeMemoryInRaw;
    @SerializedName("FreeMemoryinPercent")
    private double freeMemoryInPercent;
    @SerializedName("ActiveMemoryinRaw")
    private String activeMemoryinRaw;
    @SerializedName("ActiveMemoryinPercent")
    private double activeMemoryinPercent;
    @SerializedName("WiredMemoryinRaw")
    private String wiredMemoryinRaw;
    @SerializedName("WiredMemoryinPercent")
    private double wiredMemoryinPercent;
    @SerializedName("PurgableMemoryinRaw")
    private String purgableMemoryinRaw;
    @SerializedName("PurgableMemoryinPercent")
    private double purgableMemoryinPercent;
    @SerializedName("InactiveMemoryinRaw")
    private String inactiveMemoryinRaw;
    @SerializedName("InactiveMemoryinPercent")
    private double inactiveMemoryinPercent;
    /**
     * These flags are Strings, not booleans. Gson's String adapter accepts a JSON boolean or
     * number and stores its text, so a sent true would be read as the text "true".
     */
    @SerializedName("ConnectedToCellNetwork")
    private String connectedToCellNetwork;
    @SerializedName("ConnectedToWiFi")
    private String connectedToWiFi;
    @SerializedName("Charging")
    private String charging;
    /**
     * Stored as float, so the value read is rounded to float precision. A missing key gives 0.0f.
     */
    @SerializedName("BatteryLevel")
    private float batteryLevel;
    @SerializedName("HeadphonesAttached")
    private String headphonesAttached;
    /**
     * A primitive int. A JSON value outside the int range, or one with a fraction, makes Gson
     * throw during parsing. A missing value gives 0.
     */
    @SerializedName("ScreenHeight")
    private int screenHeight;
    @SerializedName("ScreenWidth")
    private int screenWidth;
    /**
     * Total memory is kept only as a String, with no numeric or percent companion. Any arithmetic
     * on it must first parse the string in the caller.
     */
    @SerializedName("TotalMemory")
    private String totalMemory;
    /**
     * The three address fields are independent Strings. currentIPAddress is whatever the sender
     * put there, not a value picked from the Wi-Fi or cell fields.
     */
    @SerializedName("WiFiIPAddress")
    private String wiFiIPAddress;
    @SerializedName("CellIPAddress")
    private String cellIPAddress;
    @SerializedName("CurrentIPAddress")
    private String currentIPAddress;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns the primitive, so a message without "ApplicationVersion" reports 0 rather than
     * signalling that the key was absent.
     */
    public long getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(long applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierCountry() {
        return carrierCountry;
    }

    public void setCarrierCountry(String carrierCountry) {
        this.carrierCountry = carrierCountry;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDiskSpace() {
        return diskSpace;
    }

    public void setDiskSpace(String diskSpace) {
        this.diskSpace = diskSpace;
    }

    public String getUsedDiskSpaceInRaw() {
        return usedDiskSpaceInRaw;
    }

    public void setUsedDiskSpaceInRaw(String usedDiskSpaceInRaw) {
        this.usedDiskSpaceInRaw = usedDiskSpaceInRaw;
    }

    public double getUsedDiskSpaceInPercent() {
        return usedDiskSpaceInPercent;
    }

    public void setUsedDiskSpaceInPercent(double usedDiskSpaceInPercent) {
        this.usedDiskSpaceInPercent = usedDiskSpaceInPercent;
    }

    public String getFreeDiskSpaceInRaw() {
        return freeDiskSpaceInRaw;
    }

    public void setFreeDiskSpaceInRaw(String freeDiskSpaceInRaw) {
        this.freeDiskSpaceInRaw = freeDiskSpaceInRaw;
    }

    public double getFreeDiskSpaceInPercent() {
        return freeDiskSpaceInPercent;
    }

    public void setFreeDiskSpaceInPercent(double freeDiskSpaceInPercent) {
        this.freeDiskSpaceInPercent = freeDiskSpaceInPercent;
    }

    public String getActiveMemoryinRaw() {
        return activeMemoryinRaw;
    }

    public void setActiveMemoryinRaw(String activeMemoryinRaw) {
        this.activeMemoryinRaw = activeMemoryinRaw;
    }

    public double getActiveMemoryinPercent() {
        return activeMemoryinPercent;
    }

    public void setActiveMemoryinPercent(double activeMemoryinPercent) {
        this.activeMemoryinPercent = activeMemoryinPercent;
    }

    public String getWiredMemoryinRaw() {
        return wiredMemoryinRaw;
    }

    public void setWiredMemoryinRaw(String wiredMemoryinRaw) {
        this.wiredMemoryinRaw = wiredMemoryinRaw;
    }

    public double getWiredMemoryinPercent() {
        return wiredMemoryinPercent;
    }

    public void setWiredMemoryinPercent(double wiredMemoryinPercent) {
        this.wiredMemoryinPercent = wiredMemoryinPercent;
    }

    public String getPurgableMemoryinRaw() {
        return purgableMemoryinRaw;
    }

    public void setPurgableMemoryinRaw(String purgableMemoryinRaw) {
        this.purgableMemoryinRaw = purgableMemoryinRaw;
    }

    public double getPurgableMemoryinPercent() {
        return purgableMemoryinPercent;
    }

    public void setPurgableMemoryinPercent(double purgableMemoryinPercent) {
        this.purgableMemoryinPercent = purgableMemoryinPercent;
    }

    public String getInactiveMemoryinRaw() {
        return inactiveMemoryinRaw;
    }

    public void setInactiveMemoryinRaw(String inactiveMemoryinRaw) {
        this.inactiveMemoryinRaw = inactiveMemoryinRaw;
    }

    public double getInactiveMemoryinPercent() {
        return inactiveMemoryinPercent;
    }

    public void setInactiveMemoryinPercent(double inactiveMemoryinPercent) {
        this.inactiveMemoryinPercent = inactiveMemoryinPercent;
    }

    public String getConnectedToCellNetwork() {
        return connectedToCellNetwork;
    }

    public void setConnectedToCellNetwork(String connectedToCellNetwork) {
        this.connectedToCellNetwork = connectedToCellNetwork;
    }

    public String getConnectedToWiFi() {
        return connectedToWiFi;
    }

    public void setConnectedToWiFi(String connectedToWiFi) {
        this.connectedToWiFi = connectedToWiFi;
    }

    public String getCharging() {
        return charging;
    }

    public void setCharging(String charging) {
        this.charging = charging;
    }

    /**
     * Returns the raw float as received, with no range check.
     */
    public float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getHeadphonesAttached() {
        return headphonesAttached;
    }

    public void setHeadphonesAttached(String headphonesAttached) {
        this.headphonesAttached = headphonesAttached;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getExternalStorageSpace() {
        return externalStorageSpace;
    }

    public void setExternalStorageSpace(String externalStorageSpace) {
        this.externalStorageSpace = externalStorageSpace;
    }

    public String getUsedExternalStorageinRaw() {
        return usedExternalStorageinRaw;
    }

    public void setUsedExternalStorageinRaw(String usedExternalStorageinRaw) {
        this.usedExternalStorageinRaw = usedExternalStorageinRaw;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Double getUsedExternalStorageinPercent() {
        return usedExternalStorageinPercent;
    }

    public void setUsedExternalStorageinPercent(Double usedExternalStorageinPercent) {
        this.usedExternalStorageinPercent = usedExternalStorageinPercent;
    }

    public String getFreeExternalStorageSpaceinRaw() {
        return freeExternalStorageSpaceinRaw;
    }

    public void setFreeExternalStorageSpaceinRaw(String freeExternalStorageSpaceinRaw) {
        this.freeExternalStorageSpaceinRaw = freeExternalStorageSpaceinRaw;
    }

    /**
     * May return null, under the same key-casing caveat noted on the field.
     */
    public Double getFreeExternalStorageSpaceInPercent() {
        return freeExternalStorageSpaceInPercent;
    }

    public void setFreeExternalStorageSpaceInPercent(Double freeExternalStorageSpaceInPercent) {
        this.freeExternalStorageSpaceInPercent = freeExternalStorageSpaceInPercent;
    }

    public long getLongDiskSpace() {
        return longDiskSpace;
    }

    public void setLongDiskSpace(long longDiskSpace) {
        this.longDiskSpace = longDiskSpace;
    }

    /**
     * May return null when "LongExternalStorageSpace" was absent, whereas getLongDiskSpace()
     * returns 0 in that case.
     */
    public Long getLongExternalStorageSpace() {
        return longExternalStorageSpace;
    }

    public void setLongExternalStorageSpace(Long longExternalStorageSpace) {
        this.longExternalStorageSpace = longExternalStorageSpace;
    }

    public long getLongFreeDiskSpace() {
        return longFreeDiskSpace;
    }

    public void setLongFreeDiskSpace(long longFreeDiskSpace) {
        this.longFreeDiskSpace = longFreeDiskSpace;
    }

    /**
     * May return null, unlike getLongFreeDiskSpace(), which returns a primitive long.
     */
    public Long getLongFreeExternalStorage() {
        return longFreeExternalStorage;
    }

    public void setLongFreeExternalStorage(Long longFreeExternalStorage) {
        this.longFreeExternalStorage = longFreeExternalStorage;
    }

    public String getWiFiIPAddress() {
        return wiFiIPAddress;
    }

    public void setWiFiIPAddress(String wiFiIPAddress) {
        this.wiFiIPAddress = wiFiIPAddress;
    }

    public String getCellIPAddress() {
        return cellIPAddress;
    }

    public void setCellIPAddress(String cellIPAddress) {
        this.cellIPAddress = cellIPAddress;
    }

    /**
     * Returns the stored String unchanged. A null passed to the setter is kept as is, and Gson's
     * default output then omits the "CurrentIPAddress" key.
     */
    public String getCurrentIPAddress() {
        return currentIPAddress;
    }

    public void setCurrentIPAddress(String currentIPAddress) {
        this.currentIPAddress = currentIPAddress;
    }
}
