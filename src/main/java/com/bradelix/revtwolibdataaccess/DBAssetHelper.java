package com.bradelix.revtwolibdataaccess;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBAssetHelper extends SQLiteAssetHelper {

    public DBAssetHelper(Context context, String DATABASE_NAME, int DATABASE_VERSION) {
        // SQLiteAssetHelper supplies the database file from the app's assets, and null selects the
        // default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
