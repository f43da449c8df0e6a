package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataChannelTables extends DataChannelMessageBase {
    /**
     * Unlike the other list fields, tableNames has no initializer. It is null until set or read
     * from JSON.
     */
    @SerializedName("tables")
    private List<String> tableNames;

    /**
     * Copies only the header fields, so tableNames stays null.
     */
    public DataChannelTables(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelTables(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    public DataChannelTables() {

    }

    /**
     * Get list of table names
     * @return
     */
    public List<String> getTableNames() {
        return tableNames;
    }

    /**
     * Set list table names
     * @param tableNames
     */
    public void setTableNames(List<String> tableNames) {
        this.tableNames = tableNames;
    }
}
