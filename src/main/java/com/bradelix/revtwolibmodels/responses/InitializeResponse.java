/*
 * Gson-mapped reply to initialization that adds a uuid, token, product id, push setting, active
 * flag, device token, Firebase path and avatar base to ResponseBase's status. Every field is a
 * boxed or reference type, so any key missing from the JSON leaves its field null rather than zero
 * or false.
 */
package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;

public class InitializeResponse extends ResponseBase {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("token")
    private String token;
    @SerializedName("product_id")
    private Long productId;
    /**
     * Kept as a number, not a boolean, in the form the push_enabled key delivers it.
     */
    @SerializedName("push_enabled")
    private Long pushEnabled;
    @SerializedName("active")
    private Boolean active;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string gives a
     * String, a number a Double, an object a map and an array a list.
     */
    @SerializedName("deviceToken")
    private Object deviceToken;
    @SerializedName("firebase_path")
    private String firebasePath;
    @SerializedName("avatar_base")
    private String avatarBase;

    public InitializeResponse() {}

    /**
     * Sets every field except avatarBase, which stays null here and is filled only by Gson or
     * setAvatarBase.
     */
    public InitializeResponse(String status, String uuid, String token, Long productId, Long pushEnabled, Boolean active, Object deviceToken, String firebasePath) {
        super(status);
        this.uuid = uuid;
        this.token = token;
        this.productId = productId;
        this.pushEnabled = pushEnabled;
        this.active = active;
        this.deviceToken = deviceToken;
        this.firebasePath = firebasePath;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(Long pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    /**
     * Returns a Boolean that may be null, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Object getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(Object deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getFirebasePath() {
        return firebasePath;
    }

    public void setFirebasePath(String firebasePath) {
        this.firebasePath = firebasePath;
    }

    public String getAvatarBase() {
        return avatarBase;
    }

    public void setAvatarBase(String avatarBase) {
        this.avatarBase = avatarBase;
    }
}
