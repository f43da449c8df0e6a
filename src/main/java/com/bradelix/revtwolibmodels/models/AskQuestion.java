/*
 * Marks a list item as ASK_QUESTION, so BaseModel gives it view type 4, that constant's ordinal.
 */
package com.bradelix.revtwolibmodels.models;

public final class AskQuestion extends BaseModel {

    @Override
    protected Type getType() {
        return Type.ASK_QUESTION;
    }
}
