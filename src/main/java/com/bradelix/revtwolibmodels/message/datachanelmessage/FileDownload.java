package com.bradelix.revtwolibmodels.message.datachanelmessage;

import java.util.HashMap;

public class FileDownload {
    private String path;
    /**
     * Keyed by chunk sequence. A HashMap keeps no order, so sort the keys before joining the
     * chunks.
     */
    private HashMap<Long, String> chunks = new HashMap<>();

    public HashMap<Long, String> getChunks() {
        return chunks;
    }

    public void setChunks(HashMap<Long, String> chunks) {
        this.chunks = chunks;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
