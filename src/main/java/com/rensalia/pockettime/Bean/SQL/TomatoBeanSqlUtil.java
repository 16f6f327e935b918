// Stores focus presets, keyed by title; writing a preset again replaces its row.
package com.rensalia.pockettime.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

public class TomatoBeanSqlUtil extends BaseSqlUtil<TomatoBean> {
    private static final TomatoBeanSqlUtil INSTANCE = new TomatoBeanSqlUtil();

    private TomatoBeanSqlUtil() {
        // title is UNIQUE in the tomato table, so adding an existing title deletes the old row and
        // inserts a new one; with no id set, that row gets a fresh _id and moves to the end of
        // searchAll.
        super("tomato", "title");
    }

    public static TomatoBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    @Override
    ContentValues toValues(TomatoBean bean) {
        ContentValues values = values(bean.id);
        values.put("title", bean.title);
        values.put("time", bean.time);
        return values;
    }

    @Override
    TomatoBean fromCursor(Cursor cursor) {
        // title and time sit at columns 1 and 2.
        return new TomatoBean(id(cursor), cursor.getString(1), cursor.getString(2));
    }
}
