/*
 * Built in code rather than by Gson: only the constructor sets title, and getType tags the row as
 * Type.HEADER.
 */
package com.bradelix.revtwolibmodels.models;

/**
 * A section title row in the knowledge-base list.
 */
public class Header extends BaseModel {

    private String title;

    public Header(String title) {
        this.title = title;
    }

    @Override
    protected Type getType() {
        return Type.HEADER;
    }

    public String getTitle() {
        return title;
    }
}
