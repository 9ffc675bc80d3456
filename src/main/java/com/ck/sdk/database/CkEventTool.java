/*
 * Maps each gameplay event onto one row of a fixed table: every public method fills save's columns
 * in its own way, and save opens the database, inserts and closes it again. The database lives
 * under the context CKSDK.init stored, so init must come first.
 */
package com.ck.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ck.sdk.CKSDK;

/**
 * 事件记录: each call stores one row in the SDK's database.
 *
 */
public class CkEventTool {

    public static final String DB_NAME = "ck_event.db";
    public static final String TABLE = "event";

    public static void setStatrLevel(String level_id) {
        // The level id fills both target_id and level_id; value is 0 and view_state 1.
        save("start_level", level_id, 0, 1, level_id, 0L);
    }

    public static void exitLevel(String level_id, boolean isSuccess, long usetime) {
        // value is 1 for success and 0 otherwise; CkEventToolTest reads use_time back divided by
        // 1000, so it holds milliseconds.
        save("exit_level", level_id, isSuccess ? 1 : 0, -1, level_id, usetime);
    }

    public static void getEquipment(String equipment_id, int get_type, int viewState) {
        // No level is stored for gained items.
        save("get_equipment", equipment_id, get_type, viewState, null, 0L);
    }

    public static void consumeEquipment(String equipment_id, int remain_qty, int viewState, String level_id) {
        save("consume_equipment", equipment_id, remain_qty, viewState, level_id, 0L);
    }

    public static void popupSale(String popup_id, int viewState, String level_id) {
        save("popup_sale", popup_id, 0, viewState, level_id, 0L);
    }

    // value: get_type, remain_qty, or 1 for a level passed
    private static void save(String event, String target_id, int value, int viewState, String level_id, long usetime) {
        ContentValues row = new ContentValues();
        row.put("event", event);
        row.put("target_id", target_id);
        row.put("value", value);
        row.put("view_state", viewState);
        row.put("level_id", level_id);
        row.put("use_time", usetime);
        // Wall-clock milliseconds at insertion.
        row.put("time", System.currentTimeMillis());
        // The first open creates ck_event.db and runs onCreate; later calls reuse the file.
        SQLiteDatabase db = new EventDbHelper(CKSDK.getInstance().getContext()).getWritableDatabase();
        db.insert(TABLE, null, row);
        db.close();
    }

    private static class EventDbHelper extends SQLiteOpenHelper {

        EventDbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id AUTOINCREMENT keeps rows in insertion order, which reading ORDER BY _id relies
            // on.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, target_id TEXT,"
                    + " value INTEGER, view_state INTEGER, level_id TEXT, use_time INTEGER, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

}
