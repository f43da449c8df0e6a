/*
 * Owns the shared "bradelix" database at version 4. onCreate and onUpgrade both run the same
 * CREATE TABLE IF NOT EXISTS statements for the log and ticketview tables, so repeating them does
 * no harm. Subclasses build a SELECT string and hand it to findAll, which maps each row through
 * their getObject.
 */
package com.bradelix.revtwolibdataaccess;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for tables in the shared "bradelix" database. Subclasses map one row to T, and all of
 * them share this schema and version.
 */
public abstract class DBHelper<T> extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, with
     * newVersion set to the new value.
     */
    private static final int DB_VERSION = 4;
    private static final String DB_NAME = "bradelix";
    private static final String CREATE_TABLE_LOG = "CREATE TABLE IF NOT EXISTS " + LogHelper.TABLE_NAME + "(" + LogHelper.TABLE_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + LogHelper.LEVEL + " INT, " + LogHelper.TEXT + " TEXT, " + LogHelper.TIME + " DOUBLE NOT NULL, " + LogHelper.CREATED + " DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP);";
    private static final String CREATE_TABLE_TICKETVIEW = "CREATE TABLE IF NOT EXISTS ticketview(id INTEGER PRIMARY KEY AUTOINCREMENT, ticket_id INTEGER, date INTEGER, following INTEGER);";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE_LOG);
            db.execSQL(CREATE_TABLE_TICKETVIEW);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both branches look only at newVersion, so at version 4 any older database gets whichever
        // of the two tables it lacks; in this branch an SQLException is not caught.
        if(newVersion == 3) {
            try {
                db.execSQL(CREATE_TABLE_TICKETVIEW);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(newVersion == 4) {
            db.execSQL(CREATE_TABLE_LOG);
            db.execSQL(CREATE_TABLE_TICKETVIEW);
        }
    }

    protected abstract T getObject(Cursor cursor);

    /**
     * selectQuery runs exactly as given, with no bound arguments. An empty result leaves
     * moveToFirst false and returns an empty list, and the database is closed afterwards, so the
     * next call opens it again.
     */
    protected List<T> findAll(String selectQuery) {
        SQLiteDatabase db = getReadableDatabase();
        List<T> list = new ArrayList<>();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                list.add(getObject(c));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return list;
    }
}
