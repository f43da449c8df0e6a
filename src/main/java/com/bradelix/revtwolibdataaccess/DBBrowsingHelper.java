package com.bradelix.revtwolibdataaccess;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads any named database read-only as lists of strings: table names, column names and pages of
 * rows. Every public method calls init() to build a fresh DBAssetHelper at version 1, then opens
 * the database, queries it and closes it before returning, so the openHelper and database fields
 * only hold the latest call's objects.
 */
public class DBBrowsingHelper {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private void init(Context context, String databasename, int dbVersion) {
        openHelper = new DBAssetHelper(context, databasename, dbVersion);
    }

    public void open() {
        database = openHelper.getReadableDatabase();
    }

    /**
     * The null check covers close() being called before any open().
     */
    public void close() {
        if (database != null)
            this.database.close();
    }

    public List<String> getTables(String databasename, Context context) {
        List<String> list = new ArrayList<>();
        init(context, databasename, 1);
        open();
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table';", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String tableName = cursor.getString(0);
            // sqlite_sequence and android_metadata are left out because they are SQLite and
            // Android bookkeeping tables, not data tables.
            if (!tableName.equals("sqlite_sequence") && !tableName.equals("android_metadata"))
                list.add(tableName);
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return list;
    }

    public List<String> getColumnNames(String databasename, String tableName, Context context) {
        init(context, databasename, 1);
        open();
        // The table name is quoted as an identifier since it cannot be bound as a parameter
        Cursor cursor = database.rawQuery("SELECT * FROM \"" + tableName.replace("\"", "\"\"") + "\" LIMIT ?, ?;", new String[]{"0", "1"});
        List<String> columns = Arrays.asList(cursor.getColumnNames());
        cursor.close();
        close();
        return columns;
    }

    public List<List<String>> getValues(String databasename, String tableName, int start, int end, Context context) {
        List<List<String>> result = new ArrayList<>();
        init(context, databasename, 1);
        open();
        // The first bound value is the offset and the second is the row count, so start 10, end 19
        // skips 10 rows and returns up to 20.
        Cursor cursor = database.rawQuery("SELECT * FROM \"" + tableName.replace("\"", "\"\"") + "\" LIMIT ?, ?;", new String[]{String.valueOf(start), String.valueOf(end+1)});
        String[] columnNames = cursor.getColumnNames();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < columnNames.length; i++) {
                String dataAsString = cursor.getString(i);
                // SQL NULL cells become "", so each inner list has exactly one entry per column.
                list.add(dataAsString == null ? "" : dataAsString);
            }
            result.add(list);
            cursor.moveToNext();
        }
        cursor.close();
        close();
        return result;
    }

    /**
     * Returns true once opening succeeds, except for "bradelix", the DBHelper file name, which
     * always gives false. Any exception also gives false.
     */
    public boolean checkDataBaseExists(String filename, Context context) {
        try {
            init(context, filename, 1);
            open();
            close();
            return !filename.equals("bradelix");
        } catch (Exception e) {
            return false;
        }
    }

}
