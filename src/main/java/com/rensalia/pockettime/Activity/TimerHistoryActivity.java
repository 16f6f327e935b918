/*
 * Lists the finished work records, which the tools tab leaves out, newest first, each with its
 * duration. Tapping one shows its start and end times, with a button that deletes it.
 */
package com.rensalia.pockettime.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rensalia.pockettime.Bean.SQL.WorksBean;
import com.rensalia.pockettime.Bean.SQL.WorksBeanSqlUtil;
import com.rensalia.pockettime.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps worksBeanList in step with the rows given to the adapter, so a tapped position picks the
 * record drawn in that row.
 */
public class TimerHistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView mIdListview;
    /**
     * Rebuilt in full by showWorks; entry i is the record shown in list row i.
     */
    private List<WorksBean> worksBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
        showWorks();
    }

    /**
     * Reads every record, keeps the finished ones and puts each at index 0 of both lists, so they
     * come out in reverse saved order, newest first. Clearing first lets the delete callback call
     * this again without doubling the rows.
     */
    private void showWorks() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        worksBeanList.clear();
        List<String> rows = new ArrayList<>();
        for (WorksBean worksBean : WorksBeanSqlUtil.getInstance().searchAll()) {
            if (worksBean.getDone().equals("完成")) {
                try {
                    // Duration in whole seconds: a start of 10:00:00 and an end of 11:02:05 give s
                    // = 3725, shown as 1时2分5秒 (3725/3600 = 1, 3725/60%60 = 2, 3725%60 = 5).
                    long s = (format.parse(worksBean.getEndTime()).getTime() - format.parse(worksBean.getStartTime()).getTime()) / 1000;
                    rows.add(0, worksBean.getTitle() + "  " + worksBean.getStartTime() + "\n时长：" + s / 3600 + "时" + s / 60 % 60 + "分" + s % 60 + "秒");
                    worksBeanList.add(0, worksBean);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        mIdListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final WorksBean worksBean = worksBeanList.get(position);
        YYSDK.getInstance().showSure(this, "【" + worksBean.getTitle() + "】",
                "1.开始计时：" + worksBean.getStartTime() + "\n\n2.结束计时：" + worksBean.getEndTime(), "删除记录", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // The delete runs in the cancel callback, and the confirm callback does
                        // nothing more. Start time is the works key, so every record with this
                        // start time is removed, and the list is rebuilt at once.
                        WorksBeanSqlUtil.getInstance().delByID(worksBean.getStartTime());
                        showWorks();
                    }
                });
    }

    private void initView() {
        mIdListview = findViewById(R.id.id_listview);
        mIdListview.setOnItemClickListener(this);
    }
}
