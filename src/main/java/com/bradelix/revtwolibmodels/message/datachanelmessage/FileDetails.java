/*
 * Write-only Gson entry: all three fields come from the constructor and leave only through
 * serialization. size is a long, so values beyond the int range fit.
 */
package com.bradelix.revtwolibmodels.message.datachanelmessage;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a directory listing.
 */
public class FileDetails {
    @SerializedName("name")
    private String name;

    @SerializedName("size")
    private long size;

    @SerializedName("directory")
    private boolean directory;

    public FileDetails(String name, long size, boolean directory) {
        this.name = name;
        this.size = size;
        this.directory = directory;
    }
}
