/*
 * Gson fills both lists and their Answer and Category elements from one reply, alongside the
 * inherited status. Each list must be null-checked before it is iterated.
 */
package com.bradelix.revtwolibmodels.responses;

import com.google.gson.annotations.SerializedName;
import com.bradelix.revtwolibmodels.models.Answer;
import com.bradelix.revtwolibmodels.models.Category;

import java.util.List;

/**
 * Gson-mapped knowledge-base reply. Either list is null when its key is absent.
 */
public class KBResponse extends ResponseBase {

    @SerializedName("answers")
    private List<Answer> answers;
    @SerializedName("categories")
    private List<Category> categories;

    public List<Answer> getAnswers() {
        return answers;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
