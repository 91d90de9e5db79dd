/*
 * Stores favourite songs in one SQLite table of two integer columns and reads any query back as
 * JSON text. Callers add rows through add_new_data, delete with a full SQL statement through
 * remove_data, and read through get_json_from_db, which turns each result row into a JSON object
 * keyed by column name.
 */
package com.dalnetro.great_sound.awmoadls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the favourite songs: one row per song, with its id in both columns.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public String tbl_setting = "tbl_setting";

    public DatabaseHelper(Context context) {
        // Version 1 of the database file; raising it makes onUpgrade drop the table, so every
        // saved favourite is lost on that change.
        super(context, "moath_great_sound.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + tbl_setting + " (id integer, song_name integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + tbl_setting);
        onCreate(db);
    }

    public void remove_data(String sql) {
        // The statement runs as given, so the caller builds the whole delete, table name and
        // condition included.
        getWritableDatabase().execSQL(sql);
    }

    public long add_new_data(ContentValues contentValues, String table) {
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
        return getWritableDatabase().insert(table, null, contentValues);
    }

    // the query's rows as a JSON array of objects keyed by column name, "[]" when there are none
    public String get_json_from_db(String sql, String tag) {
        JSONArray smsar_rows = new JSONArray();
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                JSONObject smsar_row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            smsar_row.put(cursor.getColumnName(i), JSONObject.NULL);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            // Integer columns come back as long values, so a stored row of 2 and 2
                            // reads as {"id":2,"song_name":2}.
                            smsar_row.put(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        default:
                            smsar_row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                smsar_rows.put(smsar_row);
            }
        } catch (JSONException e) {
            // A JSON error ends the loop: rows already built are still returned, and the finally
            // block still closes the cursor.
            Log.e(tag, e.toString());
        } finally {
            cursor.close();
        }
        return smsar_rows.toString();
    }
}
