/*
 * Maps rows of the log table in the shared database to Log objects, and supplies the column names
 * that DBHelper's CREATE statement uses. findByLevel reads pages newest first through
 * DBHelper.findAll, while save and update write via setValues, which omits unset fields.
 */
package com.bradelix.revtwolibdataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradelix.revtwolibmodels.models.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LogHelper extends DBHelper<Log> {
    public static final String TABLE_NAME = "log";
    public static final String TABLE_PRIMARY_ID = "id";
    public static final String LEVEL = "level";
    public static final String TEXT = "text";
    public static final String TIME = "time";
    public static final String CREATED = "created";

    public LogHelper(Context context) {
        super(context);
    }

    @Override
    protected Log getObject(Cursor cursor) {
        Log log = new Log();
        // Columns are found by name, so this works with any SELECT * over the log table whatever
        // the column order.
        log.setId(cursor.getInt(cursor.getColumnIndex(TABLE_PRIMARY_ID)));
        log.setLevel(cursor.getInt(cursor.getColumnIndex(LEVEL)));
        log.setText(cursor.getString(cursor.getColumnIndex(TEXT)));
        log.setTime(cursor.getDouble(cursor.getColumnIndex(TIME)));
        log.setCreated(cursor.getString(cursor.getColumnIndex(CREATED)));
        return log;
    }

    /**
     * level is a minimum and inclusive. A topId above 0 pages backwards: level 2, topId 50, count
     * 20 returns up to 20 rows with level of 2 or more and id below 50, highest id first.
     */
    public List<Log> findByLevel(int level, int topId, int count) {
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + LEVEL + " >= " + level + " ORDER BY " + TABLE_PRIMARY_ID + " DESC LIMIT " + count;
        if (topId > 0) {
            selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + LEVEL + " >= " + level + " AND " + TABLE_PRIMARY_ID + " < " + topId + " ORDER BY " + TABLE_PRIMARY_ID + " DESC LIMIT " + count;
        }

        return findAll(selectQuery);
    }

    private void setValues(ContentValues cv, Log log) {
        // Zero and null count as unset and are omitted: on insert, created then takes
        // CURRENT_TIMESTAMP, and a missing time hits the NOT NULL rule; on update, omitted columns
        // keep their values.
        if (log.getLevel() != 0)
            cv.put(LogHelper.LEVEL, log.getLevel());
        if (log.getText() != null)
            cv.put(LogHelper.TEXT, log.getText());
        if (log.getTime() != 0)
            cv.put(LogHelper.TIME, log.getTime());
        if (log.getCreated() != null) {
            try {
                cv.put(LogHelper.CREATED, formatDate(log.getCreated()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private String formatDate(String created) throws ParseException {
        // Parsing and then formatting rewrites the text into this pattern; parse reads from the
        // start and leniently, so trailing text is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = dateFormat.parse(created);
        return dateFormat.format(date);
    }

    public long save(Log log) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        setValues(cv, log);
        // insert returns the new row id, or -1 if the row could not be written.
        long newId = db.insert(TABLE_NAME, null, cv);
        db.close();
        return newId;
    }

    public void update(Log log) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        setValues(cv, log);
        // The WHERE clause matches on id, so an id with no row changes nothing; an empty
        // ContentValues makes update throw IllegalArgumentException.
        db.update(TABLE_NAME, cv, TABLE_PRIMARY_ID + " = " + log.getId(), null);
        db.close();
    }
}
