/*
 * Reads and writes message rows in the "ellevo" table of a database that SQLiteAssetHelper
 * supplies from the app's assets under DATABASE_NAME. The two query methods build SQL strings,
 * walk the cursor row by row into MsgModel objects, and close both the cursor and the database in
 * finally blocks. The two write methods use ContentValues keyed by the same column constants.
 * Column order in both SELECTs matters because rows are read by index 0 to 3.
 */
package com.ellevo.sak.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellevo.sak.models.MsgModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "ilemonafont";
    private static final int DATABASE_VERSION = 1;

    private static final String CONTENT_TABLE = "ellevo";
    private static final String CONTENT_ID = "ilemonaid";
    private static final String CONTENT_TITLE = "ilemonatitle";
    private static final String CONTENT_CONTENT = "ilemonacontent";
    private static final String CONTENT_IS_FAV = "ilemonafavourite";

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * order and limit are pasted into the SQL as they are. limit is appended with no space, so it
     * needs its own leading space: order "DESC" and limit " LIMIT 5" give "... ORDER BY ilemonaid
     * DESC LIMIT 5". An empty limit returns every row.
     */
    public List<MsgModel> getAllMsgs(String order, String limit) {
        List<MsgModel> msgsList = new ArrayList<>();
        String selectQuery = "SELECT " + CONTENT_ID + ", " + CONTENT_TITLE + ", " + CONTENT_CONTENT + ", " + CONTENT_IS_FAV +
                " FROM " + CONTENT_TABLE + " ORDER BY " + CONTENT_ID + " " + order + limit;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            // moveToFirst is false on an empty table, so an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    MsgModel msgs = new MsgModel();
                    // Id and favourite flag are read as text and parsed; a null or non-numeric
                    // value makes parseInt throw, and the finally block still closes cursor and
                    // db.
                    msgs.setId(Integer.parseInt(cursor.getString(0)));
                    msgs.setTitle(cursor.getString(1));
                    msgs.setContent(cursor.getString(2));
                    msgs.setIs_fav(Integer.parseInt(cursor.getString(3)));

                    msgsList.add(msgs);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return msgsList;
    }

    public ArrayList<MsgModel> getFavorites() {
        ArrayList<MsgModel> msgsList = new ArrayList<>();
        // Only rows whose favourite column equals 1 are returned, in whatever order SQLite yields,
        // since there is no ORDER BY.
        String favoritesQuery = "SELECT " + CONTENT_ID + ", " + CONTENT_TITLE + ", " + CONTENT_CONTENT + ", " + CONTENT_IS_FAV +
                " FROM " + CONTENT_TABLE + " WHERE " + CONTENT_IS_FAV + " = 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(favoritesQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    MsgModel msgs = new MsgModel();
                    msgs.setId(Integer.parseInt(cursor.getString(0)));
                    msgs.setTitle(cursor.getString(1));
                    msgs.setContent(cursor.getString(2));
                    msgs.setIs_fav(Integer.parseInt(cursor.getString(3)));

                    msgsList.add(msgs);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }

        return msgsList;
    }

    /**
     * Rewrites all four columns of the row whose id matches msgModel's id; if no row matches,
     * nothing changes.
     */
    public void updateMsg(MsgModel msgModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CONTENT_ID, msgModel.getId());
        values.put(CONTENT_TITLE, msgModel.getTitle());
        values.put(CONTENT_CONTENT, msgModel.getContent());
        values.put(CONTENT_IS_FAV, msgModel.getIs_fav());

        db.update(CONTENT_TABLE, values, CONTENT_ID + " = ?", new String[]{String.valueOf(msgModel.getId())});
    }

    /**
     * Always inserts a new row and never updates one; the id column is not set here. Returns the
     * new row id, or -1 if SQLite reports an error.
     */
    public long insertOrUpdateMsg(String title, String content, int is_fav) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CONTENT_TITLE, title);
        values.put(CONTENT_CONTENT, content);
        values.put(CONTENT_IS_FAV, is_fav);

        return db.insert(CONTENT_TABLE, null, values);
    }
}
