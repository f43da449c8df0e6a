/*
 * Gson model with two constructors. The no-argument one is used for deserialising. The other
 * builds a message locally and leaves uuid, status and avatar null, so such a message never counts
 * as blocked. Transient fields keep their defaults, null and false, until the reader sets them.
 * getPrettyTimestamp turns the stored milliseconds into display text through DateUtils.
 */
package com.bradelix.revtwolibmodels.message;

import com.google.gson.annotations.SerializedName;
import com.bradelix.revtwolibmodels.utils.DateUtils;

/**
 * A chat message as stored under the ticket's chat node and read back through Gson. key and
 * inMessage are set by the reader, so they are never serialized. A non-null status marks blocked
 * content. url, aid and rid are set on messages that link a knowledge-base answer.
 */
public class ChatMessage {

    private transient String key;
    private transient boolean inMessage;
    /**
     * Set only by deserialising; it has no setter and the building constructor leaves it null.
     */
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("status")
    private String status;
    @SerializedName("text")
    private String text;
    /**
     * Milliseconds since the epoch.
     */
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("url")
    private String url;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("aid")
    private String aid;
    @SerializedName("rid")
    private String rid;

    /**
     * Required by Gson, which fills the fields by reflection.
     */
    public ChatMessage() {}

    public ChatMessage(String text, String url, long timestamp, String userName, boolean inMessage, String aid, String rid) {
        this.text = text;
        this.url = url;
        this.timestamp = timestamp;
        this.userName = userName;
        // inMessage exists only in memory and is lost when the message is serialised.
        this.inMessage = inMessage;
        this.aid = aid;
        this.rid = rid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isInMessage() {
        return inMessage;
    }

    public void setInMessage(boolean inMessage) {
        this.inMessage = inMessage;
    }

    public String getUuid() {
        return uuid;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAid() {
        return aid;
    }

    public String getRid() {
        return rid;
    }

    public String getPrettyTimestamp() {
        // Passes the raw millisecond timestamp; a message built without one shows the epoch.
        return DateUtils.formatToYesterdayOrToday(timestamp);
    }
}
