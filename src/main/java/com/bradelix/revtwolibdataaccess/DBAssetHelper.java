/*
 * Opens a named SQLite database by way of SQLiteAssetHelper, passing a null cursor factory so
 * default cursors are used.
 */
package com.bradelix.revtwolibdataaccess;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBAssetHelper extends SQLiteAssetHelper {

    public DBAssetHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }
}
