// Stores timed work records, keyed by start time.
package com.rensalia.pockettime.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

public class WorksBeanSqlUtil extends BaseSqlUtil<WorksBean> {
    private static final WorksBeanSqlUtil INSTANCE = new WorksBeanSqlUtil();

    private WorksBeanSqlUtil() {
        // Keyed by start time at second precision, so two records started in the same second share
        // a key and delByID removes both.
        super("works", "startTime");
    }

    public static WorksBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    @Override
    ContentValues toValues(WorksBean bean) {
        // A bean read back keeps its _id, so adding it again replaces that row rather than adding
        // one.
        ContentValues values = values(bean.id);
        values.put("startTime", bean.startTime);
        values.put("endTime", bean.endTime);
        values.put("title", bean.title);
        values.put("done", bean.done);
        return values;
    }

    @Override
    WorksBean fromCursor(Cursor cursor) {
        // Columns 1 to 4 are startTime, endTime, title and done, the works table's order.
        return new WorksBean(id(cursor), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
    }
}
