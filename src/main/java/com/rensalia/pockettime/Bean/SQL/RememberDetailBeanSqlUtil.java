// Stores the detail records of countdown events, keyed by rememberID.
package com.rensalia.pockettime.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

public class RememberDetailBeanSqlUtil extends BaseSqlUtil<RememberDetailBean> {
    private static final RememberDetailBeanSqlUtil INSTANCE = new RememberDetailBeanSqlUtil();

    private RememberDetailBeanSqlUtil() {
        // Keyed by rememberID, the column that ties a detail to its event; searchOne returns the
        // first match in _id order and delByID removes every match.
        super("remember_detail", "rememberID");
    }

    public static RememberDetailBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    @Override
    ContentValues toValues(RememberDetailBean bean) {
        // _id goes in only when the bean has one, so a new detail gets a generated row key.
        ContentValues values = values(bean.id);
        values.put("rememberID", bean.rememberID);
        values.put("title", bean.title);
        values.put("time", bean.time);
        values.put("detail", bean.detail);
        return values;
    }

    @Override
    RememberDetailBean fromCursor(Cursor cursor) {
        // Columns 1 to 4 are rememberID, title, time and detail, matching both the table and the
        // constructor's argument order.
        return new RememberDetailBean(id(cursor), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
    }
}
