/*
 * Gson fills url beside the inherited status; url is null if the reply lacks the key.
 */
package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply to uploadImage: the URL the image is served at.
 */
public class UploadImageResponse extends ResponseBase {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
