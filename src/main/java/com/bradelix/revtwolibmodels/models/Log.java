/*
 * Plain entry with no Gson annotations, so serialized names are the Java field names. The
 * no-argument constructor plus setters rebuild a stored row. The four-argument constructor makes a
 * new entry.
 */
package com.bradelix.revtwolibmodels.models;

/**
 * A log entry: a row of the log table, and an element of the data channel's "log" list under its
 * field names. level is a LogEntryEnum value; time is seconds since the epoch; created is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class Log {

    /**
     * Stays 0 until setId assigns the row's id; the four-argument constructor never sets it.
     */
    private int id;
    private int level;
    private String text;
    /**
     * 11 minus the level, so the most severe entry has the lowest number.
     */
    private int priority;
    private double time;
    private String created;

    public Log() {
    }

    /**
     * Stamps the entry with the current time, which the log table requires.
     */
    public Log(int level, String text, int priority, String created) {
        this.level = level;
        this.text = text;
        this.priority = priority;
        this.created = created;
        // Dividing by 1000.0 rather than 1000 keeps the milliseconds as a fraction: 1500 ms
        // becomes 1.5, where integer division would give 1.
        this.time = System.currentTimeMillis() / 1000.0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
