/*
 * Knowledge-base answer filled by Gson from a KBResponse. getType tags it as Type.ANSWER so
 * BaseModel rows can be told apart; its id is a String, unlike Category's int.
 */
package com.bradelix.revtwolibmodels.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped knowledge-base answer: the question it answers and the URL of its page.
 */
public class Answer extends BaseModel {

    @SerializedName("id")
    private String id;
    @SerializedName("question")
    private String question;
    @SerializedName("url")
    private String url;

    @Override
    protected Type getType() {
        return Type.ANSWER;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getUrl() {
        return url;
    }
}
