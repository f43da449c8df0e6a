package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

public class DataChannelSystemInfo extends DataChannelMessageBase {
    /**
     * Serialized as "data". Starts as a new SystemInfo, so getSystemInfo returns non-null until
     * the setter or the JSON replaces it.
     */
    @SerializedName("data")
    private SystemInfo systemInfo = new SystemInfo();

    /**
     * Copies only the header fields. The system info is a fresh default instance.
     */
    public DataChannelSystemInfo(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelSystemInfo(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    public DataChannelSystemInfo() {

    }

    /**
     * Get system information
     * @return
     */
    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    /**
     * Set system information
     * @param systemInfo
     */
    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }
}
