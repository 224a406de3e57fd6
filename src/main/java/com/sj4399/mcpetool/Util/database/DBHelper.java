/*
 * Opens the shared maprec.db SQLite database and, only when the file is first created, creates one
 * table with eleven columns: maprec by default, or class followed by the given classid. onUpgrade
 * does nothing, so raising the version changes no schema.
 */
package com.sj4399.mcpetool.Util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "maprec.db";
    private static final int DATABASE_VERSION = 1;
    private String classid="";

    public DBHelper(Context context, String classid) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.classid=classid;
    }

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, so only the
     * first helper to open the file creates its table here; DBManager's constructors create any
     * other table themselves.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        String sql="";
        if(this.classid.equals(""))
        {
            sql =
                    "CREATE TABLE IF NOT EXISTS maprec"
                            + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,src_id INTEGER,name VARCHAR,img VARCHAR,src VARCHAR,downloads VARCHAR,size VARCHAR,author VARCHAR,time VARCHAR,content VARCHAR,studio VARCHAR)";

        }else
        {
            sql="CREATE TABLE IF NOT EXISTS class"+classid+" (id INTEGER PRIMARY KEY AUTOINCREMENT ,src_id INTEGER,name VARCHAR,img VARCHAR,src VARCHAR,downloads VARCHAR,size VARCHAR,author VARCHAR,time VARCHAR,content VARCHAR,studio VARCHAR)";
        }
        db.execSQL(sql);               //执行建表语句
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
