/*
 * Mutable holder for the values a device registration carries: a device id, tokens, secret and
 * product keys, a Firebase path, a product id and a ModeEnum mode. It has no logic, validation or
 * JSON mapping, and every field is read and written through a plain getter and setter pair.
 */
package com.bradelix.revtwolibmodels.models;

import com.bradelix.revtwolibmodels.enumerations.ModeEnum;

public class RegistrationModel {
    private String deviceId;
    private String token;
    private String secretKey;
    private String productKey;
    private String firebasePath;
    /**
     * Primitive, so it reads 0 rather than null until it is set.
     */
    private long productId;
    private String chatToken;
    private ModeEnum modeEnum;


    /**
     * Leaves every reference field null and productId at 0 until the setters fill them.
     */
    public RegistrationModel() {
    }

    /**
     * Assigns through the public setters rather than the fields, so a subclass that overrides a
     * setter sees these values during construction.
     */
    public RegistrationModel(String deviceId, String token, String secretKey, String productKey, String firebasePath, long productId, String chatToken, ModeEnum modeEnum) {
        setDeviceId(deviceId);
        setToken(token);
        setSecretKey(secretKey);
        setProductKey(productKey);
        setFirebasePath(firebasePath);
        setProductId(productId);
        setChatToken(chatToken);
        setModeEnum(modeEnum);
    }


    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFirebasePath() {
        return firebasePath;
    }

    public void setFirebasePath(String firebasePath) {
        this.firebasePath = firebasePath;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public ModeEnum getModeEnum() {
        return modeEnum;
    }

    public void setModeEnum(ModeEnum modeEnum) {
        this.modeEnum = modeEnum;
    }
}
