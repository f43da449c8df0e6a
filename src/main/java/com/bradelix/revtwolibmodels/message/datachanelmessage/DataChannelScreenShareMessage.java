package com.bradelix.revtwolibmodels.message.datachanelmessage;

/**
 * Adds no fields, so it serializes just like the base header. The copy constructor keeps only id,
 * module, type and more.
 */
public class DataChannelScreenShareMessage extends DataChannelMessageBase {
    public DataChannelScreenShareMessage(DataChannelMessageBase dataChannelMessageBase) {
        this(
                dataChannelMessageBase.getId(),
                dataChannelMessageBase.getModule(),
                dataChannelMessageBase.getType(),
                dataChannelMessageBase.getMore()
        );
    }

    public DataChannelScreenShareMessage(int id, String module, String type, int more) {
        super(id, module, type, more);
    }

    public DataChannelScreenShareMessage() {

    }


}
