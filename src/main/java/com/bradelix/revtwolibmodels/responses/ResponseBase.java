/*
 * Gson uses the no-argument constructor for replies; the one-argument constructor builds a reply
 * with a given status.
 */
package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the Gson-mapped server replies: the status text every reply carries.
 */
public class ResponseBase {

    @SerializedName("status")
    private String status;

    public ResponseBase() {}

    public ResponseBase(String status) {
        this.status = status;
    }
}
