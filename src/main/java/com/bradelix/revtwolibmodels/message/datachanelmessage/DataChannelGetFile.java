package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

/**
 * One file-transfer packet. objectId names the file, sequence orders the chunk and totalpackets
 * gives the chunk count for the whole file.
 */
public class DataChannelGetFile extends DataChannelMessageBase {
    @SerializedName("object")
    private int objectId;

    /**
     * first and last are plain ints, so unset or missing values read as 0. This differs from the
     * nullable Integer fields in DataChannelScreenShare.
     */
    @SerializedName("first")
    private int first;

    @SerializedName("last")
    private int last;

    @SerializedName("sequence")
    private long sequence;

    @SerializedName("totalpackets")
    private long totalpackets;

    @SerializedName("data")
    private String chunk;

    /**
     * Copies only the header fields. All payload fields keep their defaults: 0 for numbers and
     * null for chunk.
     */
    public DataChannelGetFile(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelGetFile(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    public DataChannelGetFile() {

    }

    /**
     * Set file identifier
     * @param objectId
     */
    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    /**
     * Get file identifier
     * @return
     */
    public int getObjectId() {
        return objectId;
    }

    /**
     * Get id of first pocket
     * @return
     */
    public int getFirst() {
        return first;
    }

    /**
     * Set id of first pocket
     * @param first
     */
    public void setFirst(int first) {
        this.first = first;
    }

    /**
     * Get id of last pocket
     * @return
     */
    public int getLast() {
        return last;
    }

    /**
     * Set id of last pocket
     * @param last
     */
    public void setLast(int last) {
        this.last = last;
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

    /**
     * Get total number of packets for file
     * @return
     */
    public long getTotalpackets() {
        return totalpackets;
    }

    /**
     * Set total number of packets for file
     * @param totalpackets
     */
    public void setTotalpackets(long totalpackets) {
        this.totalpackets = totalpackets;
    }

    /**
     * Get packet content
     * @return
     */
    public String getChunk() {
        return chunk;
    }

    /**
     * Set packet content
     * @param chunk
     */
    public void setChunk(String chunk) {
        this.chunk = chunk;
    }
}
