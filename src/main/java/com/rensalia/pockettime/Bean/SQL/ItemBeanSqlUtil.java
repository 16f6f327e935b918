// Stores timer projects, keyed by name.
package com.rensalia.pockettime.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

public class ItemBeanSqlUtil extends BaseSqlUtil<ItemBean> {
    private static final ItemBeanSqlUtil INSTANCE = new ItemBeanSqlUtil();

    private ItemBeanSqlUtil() {
        // Lookups and deletes go by name; the item table does not make name unique, so adding a
        // name twice keeps two rows and searchOne returns the earlier one.
        super("item", "name");
    }

    public static ItemBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    @Override
    ContentValues toValues(ItemBean bean) {
        ContentValues values = values(bean.id);
        values.put("name", bean.name);
        values.put("img", bean.img);
        return values;
    }

    @Override
    ItemBean fromCursor(Cursor cursor) {
        // Column 1 is name and column 2 is img, in the item table's declared order.
        return new ItemBean(id(cursor), cursor.getString(1), cursor.getInt(2));
    }
}
