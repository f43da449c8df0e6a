package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

/**
 * A page of log history with paging fields. The "log" list is inherited from DataChannelLog.
 */
public class DataChannelLogHistory extends DataChannelLog {
    @SerializedName("startid")
    private int startId;

    /**
     * moreData is an int flag, not a boolean. It is 0 when unset or missing from the JSON.
     */
    @SerializedName("moredata")
    private int moreData;

    /**
     * Goes through the DataChannelLog constructor, so logs starts as an empty list.
     */
    public DataChannelLogHistory(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelLogHistory() {

    }

    public DataChannelLogHistory(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    /**
     * Get start id of list
     * @return
     */
    public int getStartId() {
        return startId;
    }

    /**
     * Set start id of list
     * @param startId
     */
    public void setStartId(int startId) {
        this.startId = startId;
    }

    /**
     * If more data flag
     * @return
     */
    public int getMoreData() {
        return moreData;
    }

    /**
     * Set more data flag
     * @param moreData
     */
    public void setMoreData(int moreData) {
        this.moreData = moreData;
    }
}
