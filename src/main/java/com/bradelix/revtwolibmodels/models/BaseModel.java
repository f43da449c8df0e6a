package com.bradelix.revtwolibmodels.models;

/*
 * Base model whose view type is the ordinal of its well known Type
 */
public abstract class BaseModel {
    /**
     * Reordering or inserting constants here changes every subclass's view type number.
     */
    public enum Type {ANSWER, TICKET, HEADER, CATEGORY, ASK_QUESTION }

    protected abstract Type getType();

    public int getViewType() {
        return getType().ordinal();
    }
}
