package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataChannelFilesMessage extends DataChannelMessageBase {
    /**
     * Serialized as "data". Starts as an empty list, but can become null through the setter or a
     * JSON null.
     */
    @SerializedName("data")
    private List<FileDetails> fileDetailsList = new ArrayList<>();

    public DataChannelFilesMessage() {
    }

    /**
     * Copies only the header fields, so fileDetailsList stays an empty list.
     */
    public DataChannelFilesMessage(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelFilesMessage(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    /**
     * Get list of file details
     * @return
     */
    public List<FileDetails> getFileDetailsList() {
        return fileDetailsList;
    }

    /**
     * Set listo of file details
     * @param fileDetailsList
     */
    public void setFileDetailsList(List<FileDetails> fileDetailsList) {
        // Stores the caller's list itself, so later changes to that list show through here.
        this.fileDetailsList = fileDetailsList;
    }
}
