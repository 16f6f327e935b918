/*
 * Collects a title, a date, an optional detail and a reminder mode for a new anniversary, and
 * writes it to storage. onCreate binds the views through initView, then turns the title bar's menu
 * action into the save handler. Tapping the date row opens a date picker, and its result is
 * written into mIdTime with the month and day padded to two digits. Tapping the reminder row puts
 * the chosen mode's text into mIdTwice. Saving checks the fields, then inserts a RememberBean, a
 * RememberDetailBean and, for one-time reminders, a TwiceBean, all carrying the same title, and
 * closes the screen.
 */
package com.rensalia.pockettime.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensalia.pockettime.Bean.SQL.RememberBean;
import com.rensalia.pockettime.Bean.SQL.RememberBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.RememberDetailBean;
import com.rensalia.pockettime.Bean.SQL.RememberDetailBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.TwiceBean;
import com.rensalia.pockettime.Bean.SQL.TwiceBeanSqlUtil;
import com.rensalia.pockettime.R;
import com.rensalia.pockettime.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("all")
public class AddRememberActivity extends AppCompatActivity implements View.OnClickListener{

    private TitleBarView mIdTitleBar;
    private EditText mIdTitle;
    private TextView mIdTime;
    private RelativeLayout mIdChosetime;
    private TextView mIdDetail;
    private LinearLayout mIdEvent;
    private TextView mIdTwice;
    private RelativeLayout mIdChosetwice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remember);

        // initView must run first, because the title bar setup and the save handler below use the
        // view fields it fills.
        initView();

        mIdTitleBar.setMenu("保存");
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // All checks run before any insert, so a rejected save writes nothing. The title
                // also serves as the uniqueness key, so an existing record with the same title
                // blocks the save.
                String title = mIdTitle.getText().toString();
                String detail = mIdDetail.getText().toString();
                String time = mIdTime.getText().toString();

                if (TextUtils.isEmpty(title)){
                    YYSDK.toast(YYSDK.YToastEnum.warn,"请输入标题");
                    return;
                }
                RememberBean rememberBean=RememberBeanSqlUtil.getInstance().searchOne(title);

                if (rememberBean!=null){
                    YYSDK.toast(YYSDK.YToastEnum.warn,"该纪念日已存在，请重新输入！");
                    return;
                }
                // The time field shows placeholder text until a date is picked, so both that text
                // and an empty field count as no date chosen.
                if (time.equals("选择日期")||TextUtils.isEmpty(time)){
                    YYSDK.toast(YYSDK.YToastEnum.warn,"请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(detail)){
                    detail="未添加详情记录，是否补充？";
                }

                RememberBean bean=new RememberBean(null,title,time,detail);
                RememberBeanSqlUtil.getInstance().add(bean);

                // The detail record gets a fresh ID from TimeUtils.createID() and shares the
                // title, time and detail with the main record.
                String rememberID= TimeUtils.createID();
                RememberDetailBean rememberDetailBean=new RememberDetailBean(null,rememberID,title,time,detail);
                RememberDetailBeanSqlUtil.getInstance().add(rememberDetailBean);

                // The comparison uses the exact string offered in the reminder menu, since
                // onSelect copies the chosen option's text into mIdTwice.
                if (mIdTwice.getText().toString().equals("仅提醒一次")){
                    TwiceBean twiceBean=new TwiceBean(null,title);
                    TwiceBeanSqlUtil.getInstance().add(twiceBean);

                }

                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the two rows that initView registers with this activity.
        switch (v.getId()){
            case R.id.id_chosetime:
                choseTime();
                break;
            case R.id.id_chosetwice:
                String[] arrays={"仅提醒一次","重复提醒"};
                YYSDK.getInstance().showBottomListMenu(this, "选择提醒方式", arrays, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mIdTwice.setText(text);
                    }
                });
                break;
        }

    }

    /**
     * 选择纪念日日期
     */
    private void choseTime() {
        // The dialog opens on today's date. DatePicker months are zero-based, like Calendar.MONTH,
        // so the month is stored unchanged. The date is formatted in Chinese whatever the device's
        // language, since the layouts below look for 年, 月 and 日.
        DateFormat dateFormat=DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);
        Calendar calendar=Calendar.getInstance(Locale.CHINA);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String time = dateFormat.format(calendar.getTime());

                // The first 11 characters of the formatted date are scanned for where 月 and 日
                // fall. After the four-digit year and 年 at index 4, a one-digit month puts 月 at
                // index 6 and a two-digit month puts it at 7, and 日 then lands two or three
                // characters later. For a one-digit month and day, "YYYY年M月D日" becomes
                // "YYYY年0M月0D日", with the following character kept.
                String time1=time.substring(0,11);
                String time2=time1.substring(6,7);
                String time3=time1.substring(7,8);
                String time4=time1.substring(8,9);
                String time5=time1.substring(9,10);
                String time6=time1.substring(10,11);
                // If none of the four layouts matches, chosetime stays null.
                String chosetime=null;
                if (time2.equals("月")&&time4.equals("日")){
                    //如果选择的日期为X月X日则变成0X月0X日
                    time1=time1.substring(0,5)+"0"+time1.substring(5,7)+"0"+time1.substring(7,10);
                    chosetime=time1;
                }else if (time2.equals("月")&&time5.equals("日")){
                    //如果选择的日期为X月XX日则变成0X月XX日
                    time1=time1.substring(0,5)+"0"+time1.substring(5,11);
                    chosetime=time1;
                }else if (time3.equals("月")&&time5.equals("日")){
                    //如果选择的日期为XX月X日则变成XX月0X日
                    time1=time1.substring(0,8)+"0"+time1.substring(8,11);
                    chosetime=time1;
                }else if (time3.equals("月")&&time6.equals("日")){
                    //如果选择的日期为XX月XX日则不用改变
                    chosetime=time1.substring(0,11);
                }
                mIdTime.setText(chosetime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();


    }

    /**
     * Binds the layout views and makes this activity the click listener for the date and reminder
     * rows.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTitle = findViewById(R.id.id_title);
        mIdTime = findViewById(R.id.id_time);
        mIdChosetime = findViewById(R.id.id_chosetime);
        mIdDetail = findViewById(R.id.id_detail);
        mIdEvent = findViewById(R.id.id_event);
        mIdChosetime.setOnClickListener(this);
        mIdTwice = findViewById(R.id.id_twice);
        mIdChosetwice = findViewById(R.id.id_chosetwice);
        mIdChosetwice.setOnClickListener(this);
    }
}
