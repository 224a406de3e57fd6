/*
 * Keeps favourited skins in a SQLite table with one row per skin id, opened through
 * SQLiteOpenHelper so each call gets its database on demand. add stores a skin's fields under its
 * numeric id, and isCollected and delete look that id up. getAll rebuilds SkinsItem objects marked
 * as collected.
 */
package com.sj4399.mcpetool.Util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sj4399.mcpetool.model.SkinsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The skins favourited on the device, in their own database: added, looked up and removed by the
 * skin's id, listed in the order they were added.
 */
public class SkinCollectDb extends SQLiteOpenHelper {
    private static final String TABLE = "skincollect";

    public SkinCollectDb(Context context, String name) {
        // Each name gets its own file, name + ".db", at schema version 1.
        super(context, name + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declared as INTEGER PRIMARY KEY, skin_id is SQLite's rowid alias, and a query for all
        // columns returns them in this order: id, title, img, type, author.
        db.execSQL("CREATE TABLE " + TABLE + " (skin_id INTEGER PRIMARY KEY, title TEXT, img TEXT, type TEXT, author TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(SkinsItem skin) {
        ContentValues values = new ContentValues();
        // The id must be numeric text: "1024" is stored as 1024, while a non-numeric id throws
        // NumberFormatException before anything is written.
        values.put("skin_id", Integer.parseInt(skin.getId()));
        values.put("title", skin.getTitle());
        values.put("img", skin.getImg());
        values.put("type", skin.getType());
        values.put("author", skin.getAuthor());
        // Adding an id that is already stored replaces its row rather than failing, so re-adding a
        // skin refreshes its fields.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(int skinId) {
        getWritableDatabase().delete(TABLE, "skin_id = ?", new String[]{String.valueOf(skinId)});
    }

    public boolean isCollected(int skinId) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "skin_id = ?",
                new String[]{String.valueOf(skinId)}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public List<SkinsItem> getAll() {
        List<SkinsItem> skins = new ArrayList<>();
        // Because rowid is skin_id here, this sorts by skin_id and the list comes out by ascending
        // id; the column indexes below follow the CREATE TABLE order.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                SkinsItem skin = new SkinsItem(String.valueOf(cursor.getInt(0)), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4));
                skin.collected = true;
                skins.add(skin);
            }
        } finally {
            cursor.close();
        }
        return skins;
    }
}
