package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

public class DataChannelFileSend extends DataChannelMessageBase {
    /**
     * Serialized as "sequence". It is 0 until set, and stays 0 when the JSON has no such field.
     */
    @SerializedName("sequence")
    private long sequence;

    /**
     * Copies only id, module, type and more from the base. The sequence keeps its default of 0,
     * and a null argument throws NullPointerException.
     */
    public DataChannelFileSend(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelFileSend() {

    }

    public DataChannelFileSend(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    /**
     * Get seqense number of chunk
     * @return
     */
    public long getSequence() {
        return sequence;
    }

    /**
     * Set sequnce number of chunk
     * @param sequence
     */
    public void setSequence(long sequence) {
        this.sequence = sequence;
    }
}
