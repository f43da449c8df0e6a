/*
 * Read-only Gson target with one "url" per server. There are no setters and no constructor
 * arguments, so all three values come only from deserialized JSON.
 */
package com.bradelix.revtwolibmodels.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped ICE server of a call session. Username and credential may be absent.
 */
public class IceServer {

    @SerializedName("url")
    private String url;
    @SerializedName("username")
    private String username;
    @SerializedName("credential")
    private String credential;

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getCredential() {
        return credential;
    }
}
