package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

/**
 * One packet of a screen picture. The picture is split into totalpackets chunks ordered by
 * sequence, and objectId ties the chunks together.
 */
public class DataChannelScreenShare extends DataChannelMessageBase {
    @SerializedName("object")
    private int objectId;

    /**
     * first and last are Integer, not int, so they are null when unset or missing from the JSON.
     * Unboxing getFirst() or getLast() into an int then throws NullPointerException. In
     * DataChannelGetFile these fields are plain ints instead.
     */
    @SerializedName("first")
    private Integer first;

    @SerializedName("last")
    private Integer last;

    @SerializedName("totalpackets")
    private long totalpackets;

    @SerializedName("sequence")
    private long sequence;

    /**
     * Orientation is a free string, and no values are checked here.
     */
    @SerializedName("orientation")
    private String orientation;

    /**
     * Serialized as "picture", not "data" as in DataChannelGetFile.
     */
    @SerializedName("picture")
    private String chunk;

    /**
     * Copies only the header fields. first, last, orientation and chunk stay null, and the numeric
     * fields stay 0.
     */
    public DataChannelScreenShare(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelScreenShare() {
    }

    public DataChannelScreenShare(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    /**
     * Get chunk of picture
     * @return
     */
    public String getChunk() {
        return chunk;
    }

    /**
     * Set chunk of picture
     * @param chunk
     */
    public void setChunk(String chunk) {
        this.chunk = chunk;
    }

    /**
     * Get id of first packet
     * @return
     */
    public Integer getFirst() {
        return first;
    }

    /**
     * Set id of first packet
     * @param first
     */
    public void setFirst(Integer first) {
        this.first = first;
    }

    /**
     * Get id of last packet
     * @return
     */
    public Integer getLast() {
        return last;
    }

    /**
     * Set id of last packet
     * @param last
     */
    public void setLast(Integer last) {
        this.last = last;
    }

    /**
     * Get id of object
     * @return
     */
    public int getObjectId() {
        return objectId;
    }

    /**
     * Set id of object
     * @param objectId
     */
    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    /**
     * Get orientation of picture
     * @return
     */
    public String getOrientation() {
        return orientation;
    }

    /**
     * Set orientation of picture
     * @param orientation
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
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
     * Get total number of packets for picture
     * @return
     */
    public long getTotalpackets() {
        return totalpackets;
    }

    /**
     * Set total number of packets for picture
     * @param totalpackets
     */
    public void setTotalpackets(long totalpackets) {
        this.totalpackets = totalpackets;
    }
}
