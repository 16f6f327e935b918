/*
 * Opens the app's SQLite database through the application context from MyApp and creates one table
 * per bean. Each table has an _id row key plus the bean's fields as text columns, img as an integer.
 * Tomato presets are rewritten on every refresh, so their title is unique and a rewrite replaces the
 * row instead of adding another.
 */
package com.rensalia.pockettime.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rensalia.pockettime.AD.MyApp;

class DBHelper extends SQLiteOpenHelper {
    private static DBHelper helper;
    private final Context context = MyApp.getContext();

    private DBHelper() {
        super(MyApp.getContext(), "pockettime.db", null, 1);
    }

    /** Opens the database again when the application, and so its context, is a new one. */
    static synchronized SQLiteDatabase db() {
        if (helper == null || helper.context != MyApp.getContext()) {
            if (helper != null) {
                helper.close();
            }
            helper = new DBHelper();
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE item (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, img INTEGER)");
        db.execSQL("CREATE TABLE remember (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, day TEXT, detail TEXT)");
        db.execSQL("CREATE TABLE remember_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT, rememberID TEXT, title TEXT, time TEXT, detail TEXT)");
        db.execSQL("CREATE TABLE tomato (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE, time TEXT)");
        db.execSQL("CREATE TABLE twice (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
        db.execSQL("CREATE TABLE works (_id INTEGER PRIMARY KEY AUTOINCREMENT, startTime TEXT, endTime TEXT, title TEXT, done TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
