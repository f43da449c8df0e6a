/*
 * Maps TicketView objects to rows through DBHelper, storing the following flag as 0 or 1 through
 * BooleanUtils. Each method opens a database, runs one query, insert or update, and closes it, so
 * no connection stays open between calls. save always inserts and update only changes existing
 * rows, so the caller chooses between them, e.g. by checking findById first.
 */
package com.bradelix.revtwolibdataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradelix.revtwolibmodels.models.TicketView;
import com.bradelix.revtwolibmodels.utils.BooleanUtils;

/**
 * One row of the ticketview table per ticket, found by its ticket_id.
 */
public class TicketViewHelper extends DBHelper<TicketView> {
    public static final String TABLE_NAME = "ticketview";
    public static final String TICKET_ID = "ticket_id";
    public static final String DATE = "date";
    public static final String FOLLOWING = "following";

    public TicketViewHelper(Context context) {
        super(context);
    }

    @Override
    protected TicketView getObject(Cursor cursor) {
        // Columns are found by name, so their order in the table does not matter.
        return new TicketView(cursor.getLong(cursor.getColumnIndex(TICKET_ID)), cursor.getLong(cursor.getColumnIndex(DATE)),
                BooleanUtils.fromInt(cursor.getInt(cursor.getColumnIndex(FOLLOWING))));
    }

    /**
     * Null when the ticket has no row.
     */
    public TicketView findById(long ticketId) {
        SQLiteDatabase db = getReadableDatabase();
        // The ticket id is bound as a string argument; null columns select every column.
        Cursor c = db.query(TABLE_NAME, null, TICKET_ID + " = ?", new String[]{String.valueOf(ticketId)}, null, null, null);
        // Only the first matching row is read.
        TicketView ticketView = c.moveToFirst() ? getObject(c) : null;
        c.close();
        db.close();
        return ticketView;
    }

    private ContentValues getValues(TicketView ticketView) {
        ContentValues cv = new ContentValues();
        cv.put(TICKET_ID, ticketView.getTicketId());
        cv.put(DATE, ticketView.getDate());
        cv.put(FOLLOWING, BooleanUtils.toInt(ticketView.isFollowing()));
        return cv;
    }

    public void save(TicketView ticketView) {
        SQLiteDatabase db = getWritableDatabase();
        // insert reports failure by returning -1, not by throwing.
        db.insert(TABLE_NAME, null, getValues(ticketView));
        db.close();
    }

    public void update(TicketView ticketView) {
        SQLiteDatabase db = getWritableDatabase();
        // A ticket with no row is left alone; update creates nothing.
        db.update(TABLE_NAME, getValues(ticketView), TICKET_ID + " = ?", new String[]{String.valueOf(ticketView.getTicketId())});
        db.close();
    }
}
