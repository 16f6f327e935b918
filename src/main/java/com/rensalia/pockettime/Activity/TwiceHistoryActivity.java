/*
 * Lists the one-time reminders (countdown events with a TwiceBean of the same title) whose date is
 * before today, which the countdown list leaves out.
 */
package com.rensalia.pockettime.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rensalia.pockettime.Bean.SQL.RememberBean;
import com.rensalia.pockettime.Bean.SQL.RememberBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.TwiceBeanSqlUtil;
import com.rensalia.pockettime.R;
import com.rensalia.pockettime.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TwiceHistoryActivity extends AppCompatActivity {

    private ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
        // The first eight characters of createID are today's yyyyMMdd, read as one number so days
        // compare as integers.
        int today = Integer.parseInt(TimeUtils.createID().substring(0, 8));
        List<String> rows = new ArrayList<>();
        // Events come in saved order, and each costs one lookup in the twice table.
        for (RememberBean rememberBean : RememberBeanSqlUtil.getInstance().searchAll()) {
            String day = rememberBean.day;
            // Keeps an event only when a TwiceBean shares its title and its day is strictly before
            // today, so today's reminder stays off this list. The "yyyy年MM月dd日" text becomes year
            // × 10000 + month × 100 + day; month and day are cut at 月 and 日, so one-digit values
            // parse too.
            if (TwiceBeanSqlUtil.getInstance().searchOne(rememberBean.title) != null
                    && Integer.parseInt(day.substring(0, 4)) * 10000 + Integer.parseInt(day.substring(5, day.indexOf("月"))) * 100
                    + Integer.parseInt(day.substring(day.indexOf("月") + 1, day.indexOf("日"))) < today) {
                rows.add(rememberBean.title + "  " + day);
            }
        }
        mIdListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private void initView() {
        mIdListview = findViewById(R.id.id_listview);
    }
}
