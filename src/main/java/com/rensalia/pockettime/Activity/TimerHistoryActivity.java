/*
 * Lists the finished work records, which the tools tab leaves out, newest first, each with its
 * duration.
 */
package com.rensalia.pockettime.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rensalia.pockettime.Bean.SQL.WorksBean;
import com.rensalia.pockettime.Bean.SQL.WorksBeanSqlUtil;
import com.rensalia.pockettime.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimerHistoryActivity extends AppCompatActivity {

    private ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<String> rows = new ArrayList<>();
        for (WorksBean worksBean : WorksBeanSqlUtil.getInstance().searchAll()) {
            if (worksBean.getDone().equals("完成")) {
                try {
                    long s = (format.parse(worksBean.getEndTime()).getTime() - format.parse(worksBean.getStartTime()).getTime()) / 1000;
                    rows.add(0, worksBean.getTitle() + "  " + worksBean.getStartTime() + "\n时长：" + s / 3600 + "时" + s / 60 % 60 + "分" + s % 60 + "秒");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        mIdListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private void initView() {
        mIdListview = (ListView) findViewById(R.id.id_listview);
    }
}
