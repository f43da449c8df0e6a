package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;
import com.bradelix.revtwolibmodels.models.Log;

import java.util.ArrayList;
import java.util.List;

public class DataChannelLog extends DataChannelMessageBase {
    /**
     * Serialized as "log". Defaults to an empty list.
     */
    @SerializedName("log")
    private List<Log> logs = new ArrayList<>();

    /**
     * Copies only the header fields, so logs starts empty.
     */
    public DataChannelLog(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelLog(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    public DataChannelLog() {

    }

    /**
     * Get logs
     * @return
     */
    public List<Log> getLogs() {
        return logs;
    }

    /**
     * Set logs
     * @param logs
     */
    public void setLogs(List<Log> logs) {
        // Keeps the given list reference, and a null argument is stored as null.
        this.logs = logs;
    }
}
