// Stores countdown events, keyed by title.
package com.rensalia.pockettime.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

public class RememberBeanSqlUtil extends BaseSqlUtil<RememberBean> {
    private static final RememberBeanSqlUtil INSTANCE = new RememberBeanSqlUtil();

    private RememberBeanSqlUtil() {
        // Lookups and deletes go by title, which the remember table does not make unique; delByID
        // removes every event with that title.
        super("remember", "title");
    }

    public static RememberBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    @Override
    ContentValues toValues(RememberBean bean) {
        ContentValues values = values(bean.id);
        values.put("title", bean.title);
        values.put("day", bean.day);
        values.put("detail", bean.detail);
        return values;
    }

    @Override
    RememberBean fromCursor(Cursor cursor) {
        // Reads title, day and detail at columns 1 to 3, the order in which the remember table
        // declares them.
        return new RememberBean(id(cursor), cursor.getString(1), cursor.getString(2), cursor.getString(3));
    }
}
