/*
 * Category row of the knowledge-base list, filled by Gson from a KBResponse and tagged
 * Type.CATEGORY, so it can be told apart from answers and headers.
 */
package com.bradelix.revtwolibmodels.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped knowledge-base category. Its id is the tag id that getKBAnswers filters by.
 */
public class Category extends BaseModel {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    @Override
    protected Type getType() {
        return Type.CATEGORY;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
