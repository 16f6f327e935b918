/*
 * The store behind every XxxBeanSqlUtil singleton: one table, looked up and deleted by one key
 * column. add inserts a new row, or replaces the row whose _id the bean carries; searchAll returns
 * the rows in saved order. Subclasses only map a bean to its columns and back.
 */
package com.rensalia.pockettime.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

abstract class BaseSqlUtil<T> {
    private final String table;
    private final String key;

    BaseSqlUtil(String table, String key) {
        this.table = table;
        this.key = key;
    }

    /** The bean's columns, with _id set only when the bean carries one. */
    abstract ContentValues toValues(T bean);

    /** Reads a row whose columns stand in table order, _id first. */
    abstract T fromCursor(Cursor cursor);

    public void add(T bean) {
        DBHelper.db().insertWithOnConflict(table, null, toValues(bean), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addList(List<T> beans) {
        for (T bean : beans) {
            add(bean);
        }
    }

    public List<T> searchAll() {
        return search(null, null);
    }

    public T searchOne(String value) {
        List<T> list = search(key + "=?", new String[]{value});
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String value) {
        DBHelper.db().delete(table, key + "=?", new String[]{value});
    }

    private List<T> search(String where, String[] args) {
        List<T> list = new ArrayList<>();
        Cursor cursor = DBHelper.db().query(table, null, where, args, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    static Long id(Cursor cursor) {
        return cursor.getLong(0);
    }

    static ContentValues values(Long id) {
        ContentValues values = new ContentValues();
        if (id != null) {
            values.put("_id", id);
        }
        return values;
    }
}
