/*
 * Data holder for one bottom-menu row. Only the text resource id can change after construction,
 * e.g. to relabel a row in place.
 */
package com.bradelix.revtwolibcore.bottommenu;

/**
 * One row of the bottom menu: text is a string resource id, textColor a colour Color.parseColor
 * reads and textSize in sp.
 */
public class BottomMenuItem {
    /**
     * Identifies the row; it has no setter.
     */
    private int id;
    private int text;
    private String textColor;
    private int textSize;

    public BottomMenuItem(int id, int text, String textColor, int textSize) {
        this.id = id;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public int getId() {
        return id;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }
}
