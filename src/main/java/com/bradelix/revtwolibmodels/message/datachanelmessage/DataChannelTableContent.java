package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Column names go in "columns" and rows go in "data". Each inner list of values is one row, and
 * nothing here checks its length against columnNames.
 */
public class DataChannelTableContent extends DataChannelMessageBase {
    @SerializedName("columns")
    private List<String> columnNames = new ArrayList<>();

    @SerializedName("data")
    private List<List<String>> values = new ArrayList<>();

    /**
     * moreData is an int flag that defaults to 0. The same JSON name is used in
     * DataChannelLogHistory.
     */
    @SerializedName("moredata")
    private int moreData;

    /**
     * Copies only the header fields, so both lists start empty.
     */
    public DataChannelTableContent(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelTableContent() {

    }

    public DataChannelTableContent(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    /**
     * Get list of column names
     * @return
     */
    public List<String> getColumnNames() {
        return columnNames;
    }

    /**
     * Set list of column names
     * @param columnNames
     */
    public void setColumnNames(List<String> columnNames) {
        this.columnNames = columnNames;
    }

    /**
     * Get table data
     * @return
     */
    public List<List<String>> getValues() {
        return values;
    }

    /**
     * Set table data
     * @param values
     */
    public void setValues(List<List<String>> values) {
        this.values = values;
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
