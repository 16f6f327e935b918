// Stores the one-time reminder marks, keyed by title.
package com.rensalia.pockettime.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

public class TwiceBeanSqlUtil extends BaseSqlUtil<TwiceBean> {
    private static final TwiceBeanSqlUtil INSTANCE = new TwiceBeanSqlUtil();

    private TwiceBeanSqlUtil() {
        // A mark exists only as its title row: searchOne(title) returning non-null is what makes
        // an event one-time, and delByID(title) removes the mark.
        super("twice", "title");
    }

    public static TwiceBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    @Override
    ContentValues toValues(TwiceBean bean) {
        ContentValues values = values(bean.id);
        values.put("title", bean.title);
        return values;
    }

    @Override
    TwiceBean fromCursor(Cursor cursor) {
        // Only column 1, title, follows _id.
        return new TwiceBean(id(cursor), cursor.getString(1));
    }
}
