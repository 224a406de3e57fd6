/*
 * Reads and writes map item rows in maprec.db, picking the table from classid: maprec when it is
 * empty, otherwise class followed by the id. Each constructor opens a writable database through
 * DBHelper and runs CREATE TABLE IF NOT EXISTS itself, because the helper's onCreate runs only for
 * a new file. Batch inserts run inside one transaction, query turns rows back into MapItem
 * objects, and closeDB must come last.
 */
package com.sj4399.mcpetool.Util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    private DBHelper helper;
    private SQLiteDatabase db;
    /**
     * Empty selects maprec; any other value selects the table named class plus this value, which
     * add, updatefromeid and queryTheCursor read.
     */
    private String classid="";

    public DBManager(Context context) {
        helper = new DBHelper(context);

        String sql="";
        db = helper.getWritableDatabase();
        // classid is still empty in this constructor, so the maprec branch is taken; if DBHelper
        // created maprec first, IF NOT EXISTS keeps that AUTOINCREMENT version.
        if(this.classid.equals(""))
        {
            sql =
                    "CREATE TABLE IF NOT EXISTS maprec"
                            + "(id INTEGER PRIMARY KEY ,src_id INTEGER,name VARCHAR,img VARCHAR,src VARCHAR,downloads VARCHAR,size VARCHAR,author VARCHAR,time VARCHAR,content VARCHAR,studio VARCHAR)";

        }else
        {
            sql="CREATE TABLE IF NOT EXISTS class"+classid+" (id INTEGER PRIMARY KEY AUTOINCREMENT ,src_id INTEGER,name VARCHAR,img VARCHAR,src VARCHAR,downloads VARCHAR,size VARCHAR,author VARCHAR,time VARCHAR,content VARCHAR,studio VARCHAR)";
        }
        db.execSQL(sql);               //执行建表语句
    }

    public DBManager(Context context,String classid) {
        this.classid=classid;
        helper = new DBHelper(context,classid);
        String sql="";
        db = helper.getWritableDatabase();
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

    /**
     * add map items
     * @param persons
     */
    public void add(List<MapItem> persons) {
        // All inserts share one transaction: if any execSQL throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch is rolled back.
        db.beginTransaction();	//开始事务
        String sql="";
        if(this.classid.equals(""))
        {
            // Positional insert: null lets SQLite assign id, then the ten values follow column
            // order, so person.id lands in src_id and map_content in content.
            sql="INSERT INTO maprec VALUES(null, ?, ?, ?, ?, ?, ?,?,?,?,?)";
        }else
        {
            sql="INSERT INTO class"+classid+" VALUES(null, ?, ?, ?, ?, ?, ?,?,?,?,?)";

        }
        try {

            for (MapItem person : persons) {

                db.execSQL(sql,new Object[]{Integer.valueOf(person.id), person.name, person.img, person.src, person.downloads, person.size,person.author,person.time,person.map_content,person.studio});
            }
            db.setTransactionSuccessful();	//设置事务成功完成
        } finally {
            db.endTransaction();	//结束事务
        }
    }
    /**
     * delete all rows of maprec
     */
    public void delete() {
        // Always clears maprec whatever classid is; an exception is swallowed, and with no
        // setTransactionSuccessful the delete is rolled back.
        db.beginTransaction();	//开始事务
        try {
            String args[] = { "301" };
            String sql="delete from maprec ";
            db.execSQL(sql);
            db.setTransactionSuccessful();	//设置事务成功完成
        }catch(Exception e){

        } finally {
            db.endTransaction();	//结束事务
        }
    }

    /**
     * Uses the classid argument rather than the field, so it can fill another class table on this
     * connection; that table must already exist.
     */
    public void add(List<MapItem> persons,String classid) {
        db.beginTransaction();	//开始事务

        try {
            for (MapItem person : persons) {

                db.execSQL("INSERT INTO " + "class" + classid + " VALUES(null, ?, ?, ?, ?, ?, ?,?,?,?,?)",new Object[]{Integer.valueOf(person.id), person.name, person.img, person.src, person.downloads, person.size,person.author,person.time,person.map_content,person.studio});
            }
            db.setTransactionSuccessful();	//设置事务成功完成
        } finally {
            db.endTransaction();	//结束事务
        }
    }

    /**
     * Fills only nine columns of maprec, leaving content and studio NULL, and ignores classid; the
     * batch is all-or-nothing like add.
     */
    public void sync(List<MapItem> persons) {
        db.beginTransaction();	//开始事务
        try {
            for (MapItem person : persons) {
                db.execSQL("INSERT INTO maprec (id,src_id,name,img,src,downloads,size,author,time) VALUES(null, ?, ?, ?, ?, ?, ?,?,?)" ,new Object[]{Integer.valueOf(person.id), person.name, person.img, person.src, person.downloads, person.size,person.author,person.time});
            }
            db.setTransactionSuccessful();	//设置事务成功完成
        } finally {
            db.endTransaction();	//结束事务
        }
    }

    /**
     * update the row with the given id
     * @param person
     */
    public void updatefromeid(MapItem person,String id) {
        // The id argument matches the table's own id column, not src_id; every other column is
        // overwritten, so null fields in person store NULL.
        ContentValues cv = new ContentValues();
        cv.put("name", person.name);
        cv.put("src_id", Integer.valueOf(person.id));
        cv.put("img", person.img);
        cv.put("src", person.src);
        cv.put("downloads", person.downloads);
        cv.put("size", person.size);
        cv.put("author", person.author);
        cv.put("time", person.time);
        cv.put("content",person.map_content);
        cv.put("studio", person.studio);
        if(this.classid.equals(""))
        {
            db.update("maprec",cv, "id = ?", new String[]{id});
        }else
        {
            db.update("class"+classid, cv, "id = ?", new String[]{id});
        }

    }

    /**
     * query all map items, return list
     * @return List<MapItem>
     */
    public List<MapItem> query() {
        // Each row becomes a MapItem whose id comes from src_id; the table's own id column is not
        // read back. An empty table gives an empty list.
        ArrayList<MapItem> persons = new ArrayList<MapItem>();
        Cursor c = queryTheCursor();
        while (c.moveToNext()) {
            MapItem person = new MapItem();
            person.id= c.getInt(c.getColumnIndex("src_id"));
            person.name = c.getString(c.getColumnIndex("name"));
            person.size = c.getString(c.getColumnIndex("size"));
            person.author = c.getString(c.getColumnIndex("author"));
            person.time = c.getString(c.getColumnIndex("time"));
            person.downloads = c.getString(c.getColumnIndex("downloads"));
            person.img = c.getString(c.getColumnIndex("img"));
            person.src = c.getString(c.getColumnIndex("src"));
            person.map_content = c.getString(c.getColumnIndex("content"));
            person.studio= c.getString(c.getColumnIndex("studio"));
            persons.add(person);
        }
        // Closed here because queryTheCursor leaves closing to its caller.
        c.close();
        return persons;
    }

    /**
     * query all map items, return cursor
     * @return	Cursor
     */
    public Cursor queryTheCursor() {
        // Returns an open cursor over every column of the current table; callers other than query
        // must close it.
        Cursor c;
        if(this.classid.equals("")){
            c = db.rawQuery("SELECT * FROM maprec", null);
        }else
        {
            c = db.rawQuery("SELECT * FROM class"+classid, null);
        }

        return c;
    }

    /**
     * close database
     */
    public void closeDB() {
        // Closes the shared connection that every other method uses, so the manager should not be
        // used afterwards.
        db.close();
    }
}
