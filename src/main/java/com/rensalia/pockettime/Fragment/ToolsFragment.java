/*
 * Runs a four-tab tools screen: focus-timer presets, a countdown (anniversary) event list, a
 * project timer that logs timed work records, and a stopwatch. The Type field picks the visible
 * panel. onStart is the central refresh: it rebuilds every grid and list from the SQL helper
 * singletons, and almost every click handler calls it directly after changing state. The stopwatch
 * keeps its state in the label of its start button plus the Start, mStartTime and tmpTime fields,
 * and redraws through a self-reposting Handler loop. The project timer works in steps: selecting a
 * project sets Title, StartWorks saves a WorksBean marked "计时中", and WorksAdapter ticks each
 * running row once per second.
 */
package com.rensalia.pockettime.Fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensalia.pockettime.AD.ADSDK;
import com.rensalia.pockettime.AD.MyApp;
import com.rensalia.pockettime.Activity.AddRememberActivity;
import com.rensalia.pockettime.Activity.RememberActivity;
import com.rensalia.pockettime.Activity.TimerHistoryActivity;
import com.rensalia.pockettime.Activity.TomatoActivity;
import com.rensalia.pockettime.Activity.TwiceHistoryActivity;
import com.rensalia.pockettime.Bean.SQL.ItemBean;
import com.rensalia.pockettime.Bean.SQL.ItemBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.RememberBean;
import com.rensalia.pockettime.Bean.SQL.RememberBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.TomatoBean;
import com.rensalia.pockettime.Bean.SQL.TomatoBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.TwiceBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.WorksBean;
import com.rensalia.pockettime.Bean.SQL.WorksBeanSqlUtil;
import com.rensalia.pockettime.Bean.bean.DayBean;
import com.rensalia.pockettime.Bean.bean.TypeBean;
import com.rensalia.pockettime.R;
import com.rensalia.pockettime.Util.ActivityUtil;
import com.rensalia.pockettime.Util.HandlerUtil;
import com.rensalia.pockettime.Util.TimeUtils;
import com.rensalia.pockettime.wxapi.PayVIPActivity;
import com.rensalia.pockettime.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so initView can register the fragment itself on the tabs and
 * buttons; per-row clicks inside the adapters use their own anonymous listeners instead.
 */
public class ToolsFragment extends Fragment implements View.OnClickListener {
    /**
     * Selects which of the four panels showType shows; the four tab clicks in onClick set it to
     * "番茄时钟", "倒计时", "计时器" or "时钟" and then call onStart.
     */
    private String Type="番茄时钟";
    private TextView mIdTomato, mIdCountdown, mIdTimer, mIdClock;
    private GridView mIdGridviewTomato;
    private LinearLayout mIdPartTomato, mIdPartCountdown, mIdPartTimer, mIdPartClock;
    private RelativeLayout mIdAddCountdown;
    private ListView mIdListviewCountdown;
    private LinearLayout mIdAddCountdownImg;
    private TextView mTime1, mTime2;
    private TextView mIdReset, mIdStartStopwatch,mIdAdd,mIdOut;
    private RelativeLayout mIdAddCutdownDay,mIdHistory;
    private ImageView mIdIcon,mIdHistoryTimer;
    private TitleBarView mIdTitleBar;
    private GridView mIdGridview,mIdGridviewItem;
    private ListView mIdListview;
    private EditText mIdName;
    private TextView mIdStart;
    private LinearLayout mIdPartAdd;
    /**
     * One Timer for the running-works rows, made anew by showWorks and cancelled with the rows it
     * replaces and in onDestroyView; each running row's getView schedules its task on it, so the
     * task field references the most recently built row's task.
     */
    private Timer timer_works;
    private TimerTask timerTask_works;

    /**
     * True while the stopwatch runs; mHandler checks it before every refresh, so setting it false
     * ends the update loop at the next message.
     */
    private boolean Start=false;
    /**
     * Wall-clock time of the previous lap; updateTime uses it to measure every lap after the
     * first.
     */
    private long lastTime = 0;
    // 开始时间
    private long mStartTime;
    /**
     * Set by the one-argument constructor and again by onAttach; every inflate, dialog, toast
     * target and Intent in this class uses it.
     */
    private Context mContext;
    //秒表开始、暂停与继续
    private void StartStopwatch() {
        //开始
        if (mIdStartStopwatch.getText().toString().equals("开始")) {
            // 开始秒表
            Start=true;
            // 记录开始时间
            mStartTime = System.currentTimeMillis();
            // The button label itself is the stopwatch state: "开始" means stopped, "暂停" means
            // running and "继续" means paused; StartStopwatch and the reset case in onClick both
            // branch on this text.
            mIdStartStopwatch.setText("暂停");
            mIdStartStopwatch.setTextColor(0xffda1f03);
            // 清空上一次记录的圈次数以及时间
            lastTime = 0;
            // The lap counter is cleared together with lastTime so that the first lap recorded
            // after a fresh start is measured from mStartTime.
            recordTimes = 0;
            // 界面使用Handler不断更新
            mHandler.sendEmptyMessage(1);
        } else if (mIdStartStopwatch.getText().toString().equals("暂停")) {
            // Pausing: Start=false makes the handler loop stop reposting, and tmpTime marks the
            // moment of the pause so resuming can shift mStartTime by the paused span.
            Start=false;
            tmpTime= System.currentTimeMillis();
            mIdStartStopwatch.setText("继续");
            // The reset button gets the bg1 background only while paused, which matches the reset
            // case in onClick acting only when the label reads "继续".
            mIdReset.setBackgroundResource(R.drawable.bg1);
            mIdStartStopwatch.setTextColor(Color.CYAN);
            // handleMessage only acts on what==1, so this message triggers nothing; the loop
            // actually stops because Start is now false.
            mHandler.sendEmptyMessage(0);
        } else {
            //继续,开始时间顺延暂停的时长
            Start=true;
            // Resuming shifts the start forward by the paused span, e.g. paused at 10,000 ms and
            // resumed at 13,500 ms gives AddTime 3,500, so the shown elapsed time carries on from
            // where it froze.
            long AddTime=System.currentTimeMillis()-tmpTime;
            // 继续秒表
            mStartTime = mStartTime +AddTime;
            mIdStartStopwatch.setText("暂停");
            mIdStartStopwatch.setTextColor(0xfff37070);
            // Restarts the self-reposting refresh loop; Start was set true first so the first
            // message is not dropped.
            mHandler.sendEmptyMessage(1);
        }
    }
    /**
     * Delete mode for the project grid: while true, TimerTypeAdapter shows delete badges on real
     * projects, and tapping a project calls del instead of selecting it.
     */
    private boolean Del=false;

    /**
     * Wall-clock moment of the last pause, read once on resume.
     */
    private long tmpTime;
    /**
     * 秒表界面刷新时间
     */
    private void updateTime() {
        //当前的时间
        currentTime = System.currentTimeMillis();
        // 总共过了的时间
        long shownTime = currentTime - mStartTime;
        // 格式化时间
        //比如20分53秒65，返回{"00:20:53", "65"}
        StringBuilder[] shownTimes = getTimeFormat(shownTime);
        // 显示总共过了的时间
        mTime1.setText(shownTimes[0]);
        // The two TextViews split the elapsed time into "HH:MM:SS" and hundredths, as
        // getTimeFormat returns it.
        mTime2.setText(shownTimes[1]);

        // A lap is recorded once per request: the block below clears mIsRecorded at its end.
        if (mIsRecorded) {
            // 更新秒表记录
            recordTimes++;
            // 更新圈数据
            StringBuilder[] recordedTimes = null;
            // The first lap spans the whole elapsed time; each later lap is currentTime minus
            // lastTime, e.g. a lap flagged at 65,000 ms after one at 40,000 ms measures 25,000 ms,
            // shown as "00:00:25" and "00".
            if (recordTimes == 1) {
                // 计算出圈时间
                recordedTimes = getTimeFormat(shownTime);
            } else {
                // 计算出圈时间
                recordedTimes = getTimeFormat(currentTime - lastTime);
            }
            // Zero-pads the lap number to two digits: lap 7 becomes "07", lap 12 stays "12", and
            // lap 100 or more prints all its digits.
            String recordText = recordTimes < 10 ? "0" + String.valueOf(recordTimes) : String.valueOf(recordTimes);
            // Builds a styled line: an orange lap number, the lap time in small text, then the
            // total time in bold with its hundredths in small text.
            Spanned span = Html.fromHtml("<font color='orange'>" +
                    recordText +
                    "</font>"
                    + " <small>" + recordedTimes[0].toString()
                    +"." + recordedTimes[1].toString() +
                    "</small>" +
                    " "
                    + "<b>" + shownTimes[0].toString()
                    + "."
                    + "<small>" + shownTimes[1].toString() +
                    "</small>" +
                    "</b>");

            TextView tv = new TextView(mContext);
                    tv.setText(span);
                    tv.setTextSize(23);
                    tv.setTextColor(Color.WHITE);
                    tv.setGravity(Gravity.CENTER);

            //添加空格
            TextView tv2 = new TextView(mContext);
            tv2.setText(" ");
            tv2.setTextSize(10);
            // 设置未被点击状态
            mIsRecorded = false;
            // Stores this lap's end so the next lap is measured from here.
            lastTime = currentTime;
        }
    }
    /**
     * 圈记录标志位
     */
    private boolean mIsRecorded;
    /**
     * 圈次数
     */
    private int recordTimes;

    /**
     * 圈数据格式化
     */
    public StringBuilder[] getTimeFormat(long time) {
        //20分53秒65，分别获取各自数值
        long ss = time / 1000;
        //53
        int second = (int) (ss % 60);
        //20
        int minute = (int) (ss / 60) % 60;
        //0
        int hour = (int) (ss / 3600);
        //65
        int mss = (int) (time / 10 % 100);

        // Returns two builders: index 0 holds "HH:MM:SS" and index 1 holds two-digit hundredths.
        // For example, 1,253,650 ms gives ss 1253, second 53, minute 20, hour 0 and mss 125365 %
        // 100 = 65, so the result is {"00:20:53", "65"}. Hours are not wrapped at 24, so 100 or
        // more hours prints three digits.
        StringBuilder[] timeStr = {
                new StringBuilder(),
                new StringBuilder(),
        };


        //小时
        if (hour < 10) {
            // Each unit below 10 gets a leading '0' so the fields stay two characters wide.
            timeStr[0].append('0');
            timeStr[0].append(String.valueOf(hour));
        } else {
            timeStr[0].append(String.valueOf(hour));
        }
        timeStr[0].append(':');
        //分钟
        if (minute < 10) {
            timeStr[0].append('0');
            timeStr[0].append(String.valueOf(minute));
        } else {
            timeStr[0].append(String.valueOf(minute));
        }
        timeStr[0].append(':');
        //秒
        if (second < 10) {
            timeStr[0].append('0');
            timeStr[0].append(String.valueOf(second));
        } else {
            timeStr[0].append(String.valueOf(second));
        }

        // 毫秒
        if (mss < 10) {
            timeStr[1].append('0');
            // mss is always in 0..99 because of the % 100 above, so this padding keeps it two
            // digits.
            timeStr[1].append(mss);
        } else {
            timeStr[1].append(mss);
        }
        return timeStr;
    }
    /**
     * Timestamp of the latest refresh, shared by updateTime for both the total and the lap time.
     */
    private long currentTime;
    /**
     * This Handler is bound to the looper of the thread that constructs the fragment. Each what==1
     * message runs updateTime and immediately posts another, so redraws repeat as fast as the
     * queue drains until Start turns false.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // Checked before each update, so a pause that lands between two messages lets
                    // the last queued one fall through without redrawing.
                    if (Start) {
                        // 更新时间
                        updateTime();
                        // 继续发送handler消息，形成界面不断刷新的视觉
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
            }
        }
    };
    /**
     * Name of the project currently selected in the project grid; an empty string means none is
     * selected, and StartWorks then refuses to start. Local variables named Title in the adapters
     * shadow this field.
     */
    private String Title = "";
    /**
     * Stored by onAttach; the per-row works timers use it to post their text updates onto the UI
     * thread.
     */
    private Activity mActivity;

    public ToolsFragment() {}
    /**
     * The constructor that sets mContext, which all views and dialogs here depend on, before the
     * fragment is attached.
     */
    public ToolsFragment(Context mContext) {this.mContext= mContext;}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's own layout params are not applied
        // against the container.
        View rootView = inflater.inflate(R.layout.fragment_tools, null);

        initView(rootView);
        // The add-project panel starts hidden; the "添加" pseudo-item in the project grid reveals
        // it.
        mIdPartAdd.setVisibility(View.GONE);


        // Starts the endlessly repeating pulse on the add-countdown button as soon as the view
        // exists.
        scaleAnimator();
        return rootView;
    }

    /**
     * Builds the thirteen fixed focus-timer presets; each holds a title and a time string that
     * TomatoAdapter passes on to TomatoActivity.
     */
    private void showTomatoList() {

        List<TomatoBean> tomatoBeanList = new ArrayList<>();
        tomatoBeanList.add(new TomatoBean(null, "冥想", "3"));
        tomatoBeanList.add(new TomatoBean(null, "小憩", "10"));
        tomatoBeanList.add(new TomatoBean(null, "休闲", "30"));
        tomatoBeanList.add(new TomatoBean(null, "学习", "45"));
        tomatoBeanList.add(new TomatoBean(null, "画画", "45"));
        tomatoBeanList.add(new TomatoBean(null, "写作", "45"));
        tomatoBeanList.add(new TomatoBean(null, "练字", "45"));
        tomatoBeanList.add(new TomatoBean(null, "篮球", "60"));
        tomatoBeanList.add(new TomatoBean(null, "足球", "60"));
        tomatoBeanList.add(new TomatoBean(null, "运动", "45"));
        tomatoBeanList.add(new TomatoBean(null, "瑜伽", "45"));
        tomatoBeanList.add(new TomatoBean(null, "工作", "60"));
        tomatoBeanList.add(new TomatoBean(null, "自定义", "30"));
        // The presets are written to the store on every call, which means on every onStart; the
        // grid then shows this in-memory list, not what is read back.
        TomatoBeanSqlUtil.getInstance().addList(tomatoBeanList);
        TomatoAdapter tomatoAdapter = new TomatoAdapter(tomatoBeanList);
        mIdGridviewTomato.setAdapter(tomatoAdapter);
    }
    /**
     * Reads the saved projects. When none exist, it seeds eighteen defaults, saves them and calls
     * onStart again, which re-reads them and takes the else branch. This only ends if addList
     * makes searchAll non-empty.
     */
    private void showTimerType() {
        List<ItemBean> itemBeanList = ItemBeanSqlUtil.getInstance().searchAll();
        if (itemBeanList.size() == 0) {
            itemBeanList = new ArrayList<>();
            itemBeanList.add(new ItemBean(null, "停车", R.drawable.stop));
            itemBeanList.add(new ItemBean(null, "开车", R.drawable.car));
            itemBeanList.add(new ItemBean(null, "学习", R.drawable.study));
            itemBeanList.add(new ItemBean(null, "工作", R.drawable.work));
            itemBeanList.add(new ItemBean(null, "会议", R.drawable.meeting));

            itemBeanList.add(new ItemBean(null, "运动", R.drawable.sport));
            itemBeanList.add(new ItemBean(null, "游戏", R.drawable.game));
            itemBeanList.add(new ItemBean(null, "看书", R.drawable.read));
            itemBeanList.add(new ItemBean(null, "写作", R.drawable.write));
            itemBeanList.add(new ItemBean(null, "日记", R.drawable.diary));

            itemBeanList.add(new ItemBean(null, "画画", R.drawable.draw));
            itemBeanList.add(new ItemBean(null, "跑步", R.drawable.run));
            itemBeanList.add(new ItemBean(null, "瑜伽", R.drawable.yuga));
            itemBeanList.add(new ItemBean(null, "篮球", R.drawable.basketball));
            itemBeanList.add(new ItemBean(null, "足球", R.drawable.football));

            itemBeanList.add(new ItemBean(null, "跳绳", R.drawable.jump));
            itemBeanList.add(new ItemBean(null, "爬山", R.drawable.mountain));
            itemBeanList.add(new ItemBean(null, "做饭", R.drawable.cook));
            ItemBeanSqlUtil.getInstance().addList(itemBeanList);
            onStart();
        } else {
            // Two pseudo-items are appended after the saved projects without being stored;
            // TimerTypeAdapter recognises them by name as the add button and the delete-mode
            // toggle, and they always sit at the end of the grid.
            itemBeanList.add(new ItemBean(null, "添加", R.drawable.add3));
            itemBeanList.add(new ItemBean(null, "删除", R.drawable.del));
            TimerTypeAdapter timerTypeAdapter = new TimerTypeAdapter(itemBeanList);
            mIdGridview.setAdapter(timerTypeAdapter);
        }
    }
    /**
     * Name of the icon picked in the add-project panel; "空" means nothing has been picked, and the
     * id_add case refuses to save until one is.
     */
    private String AddName="空";
    /**
     * Drawable id of the picked icon, saved as the new project's image.
     */
    private int TypeIcon=R.drawable.img;
    /**
     * Highlights the tab that matches Type with the bg1 background and white text, greys the other
     * three, and shows only the matching panel; a Type matching none of the four strings leaves
     * the views as they are.
     */
    private void showType() {
        if (Type.equals("番茄时钟")) {
            mIdTomato.setBackgroundResource(R.drawable.bg1);
            mIdCountdown.setBackgroundResource(R.drawable.emty);
            mIdTimer.setBackgroundResource(R.drawable.emty);
            mIdClock.setBackgroundResource(R.drawable.emty);
            mIdTomato.setTextColor(Color.WHITE);
            mIdCountdown.setTextColor(0xff8a8a8a);
            mIdTimer.setTextColor(0xff8a8a8a);
            mIdClock.setTextColor(0xff8a8a8a);
            mIdPartTomato.setVisibility(View.VISIBLE);
            mIdPartCountdown.setVisibility(View.GONE);
            mIdPartTimer.setVisibility(View.GONE);
            mIdPartClock.setVisibility(View.GONE);
        } else if (Type.equals("倒计时")) {
            mIdTomato.setBackgroundResource(R.drawable.emty);
            mIdCountdown.setBackgroundResource(R.drawable.bg1);
            mIdTimer.setBackgroundResource(R.drawable.emty);
            mIdClock.setBackgroundResource(R.drawable.emty);
            mIdTomato.setTextColor(0xff8a8a8a);
            mIdCountdown.setTextColor(Color.WHITE);
            mIdTimer.setTextColor(0xff8a8a8a);
            mIdClock.setTextColor(0xff8a8a8a);
            mIdPartTomato.setVisibility(View.GONE);
            mIdPartCountdown.setVisibility(View.VISIBLE);
            mIdPartTimer.setVisibility(View.GONE);
            mIdPartClock.setVisibility(View.GONE);
        } else if (Type.equals("计时器")) {
            mIdTomato.setBackgroundResource(R.drawable.emty);
            mIdCountdown.setBackgroundResource(R.drawable.emty);
            mIdTimer.setBackgroundResource(R.drawable.bg1);
            mIdClock.setBackgroundResource(R.drawable.emty);
            mIdTomato.setTextColor(0xff8a8a8a);
            mIdCountdown.setTextColor(0xff8a8a8a);
            mIdTimer.setTextColor(Color.WHITE);
            mIdClock.setTextColor(0xff8a8a8a);
            mIdPartTomato.setVisibility(View.GONE);
            mIdPartCountdown.setVisibility(View.GONE);
            mIdPartTimer.setVisibility(View.VISIBLE);
            mIdPartClock.setVisibility(View.GONE);
        } else if (Type.equals("时钟")) {
            mIdTomato.setBackgroundResource(R.drawable.emty);
            mIdCountdown.setBackgroundResource(R.drawable.emty);
            mIdTimer.setBackgroundResource(R.drawable.emty);
            mIdClock.setBackgroundResource(R.drawable.bg1);
            mIdTomato.setTextColor(0xff8a8a8a);
            mIdCountdown.setTextColor(0xff8a8a8a);
            mIdTimer.setTextColor(0xff8a8a8a);
            mIdClock.setTextColor(Color.WHITE);
            mIdPartTomato.setVisibility(View.GONE);
            mIdPartCountdown.setVisibility(View.GONE);
            mIdPartTimer.setVisibility(View.GONE);
            mIdPartClock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提示还未加入会员
     */
    private void noVIP() {
        // The confirm button ("开通会员") leads to the VIP purchase screen; the cancel button ("广告获取")
        // plays an ad when a network is available and then opens the event editor.
        YYSDK.getInstance().showSure(mContext,"温馨提示：","您还不是会员，免费新建倒数日事件次数已用完！是否获取更多次数？","广告获取","开通会员", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // When checkLogin returns true, the handler returns here without opening
                // PayVIPActivity.
                if(YYPaySDK.getInstance().checkLogin(mContext)){
                    return;
                }
                ActivityUtil.skipActivity(mContext, PayVIPActivity.class);

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                if(isNetworkConnected(mContext)){
                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isSuc) {
                            // Opens the event editor whatever isSuc reports about the ad.
                            addRemember();
                        }
                    });
                }else{
                    // With no active network, only an error toast is shown and no editor opens.
                    YYSDK.toast(YYSDK.YToastEnum.err,"请检查网络是否连接！");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        showType();
        showTimerType();
        showWorks();
        showAddType();
        showTomatoList();
        showRememberList();
        // The history entry is shown only when at least one TwiceBean record exists.
        if(TwiceBeanSqlUtil.getInstance().searchAll().size()>0){
            mIdHistory.setVisibility(View.VISIBLE);
        }else{
            mIdHistory.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the icon picker for new projects: thirty-six plain icons named "1" to "36", followed
     * by eighteen activity icons. The names are used only to mark the picked icon through AddName.
     */
    private void showAddType() {
        List<TypeBean> typeBeanList = new ArrayList<>();

        typeBeanList.add(new TypeBean("1", R.drawable.pt1));
        typeBeanList.add(new TypeBean("2", R.drawable.pt2));
        typeBeanList.add(new TypeBean("3", R.drawable.pt3));
        typeBeanList.add(new TypeBean("4", R.drawable.pt4));
        typeBeanList.add(new TypeBean("5", R.drawable.pt5));

        typeBeanList.add(new TypeBean("6", R.drawable.pt6));
        typeBeanList.add(new TypeBean("7", R.drawable.pt7));
        typeBeanList.add(new TypeBean("8", R.drawable.pt8));
        typeBeanList.add(new TypeBean("9", R.drawable.pt9));
        typeBeanList.add(new TypeBean("10", R.drawable.pt10));

        typeBeanList.add(new TypeBean("11", R.drawable.pt11));
        typeBeanList.add(new TypeBean("12", R.drawable.pt12));
        typeBeanList.add(new TypeBean("13", R.drawable.pt13));
        typeBeanList.add(new TypeBean("14", R.drawable.pt14));
        typeBeanList.add(new TypeBean("15", R.drawable.pt15));

        typeBeanList.add(new TypeBean("16", R.drawable.pt16));
        typeBeanList.add(new TypeBean("17", R.drawable.pt17));
        typeBeanList.add(new TypeBean("18", R.drawable.pt18));
        typeBeanList.add(new TypeBean("19", R.drawable.pt19));
        typeBeanList.add(new TypeBean("20", R.drawable.pt20));

        typeBeanList.add(new TypeBean("21", R.drawable.pt21));
        typeBeanList.add(new TypeBean("22", R.drawable.pt22));
        typeBeanList.add(new TypeBean("23", R.drawable.pt23));
        typeBeanList.add(new TypeBean("24", R.drawable.pt24));
        typeBeanList.add(new TypeBean("25", R.drawable.pt25));

        typeBeanList.add(new TypeBean("26", R.drawable.pt26));
        typeBeanList.add(new TypeBean("27", R.drawable.pt27));
        typeBeanList.add(new TypeBean("28", R.drawable.pt28));
        typeBeanList.add(new TypeBean("29", R.drawable.pt29));
        typeBeanList.add(new TypeBean("30", R.drawable.pt30));

        typeBeanList.add(new TypeBean("31", R.drawable.pt31));
        typeBeanList.add(new TypeBean("32", R.drawable.pt32));
        typeBeanList.add(new TypeBean("33", R.drawable.pt33));
        typeBeanList.add(new TypeBean("34", R.drawable.pt34));
        typeBeanList.add(new TypeBean("35", R.drawable.pt35));

        typeBeanList.add(new TypeBean("36", R.drawable.pt36));
        typeBeanList.add(new TypeBean("停车", R.drawable.stop));
        typeBeanList.add(new TypeBean("开车", R.drawable.car));
        typeBeanList.add(new TypeBean("学习", R.drawable.study));
        typeBeanList.add(new TypeBean("工作", R.drawable.work));

        typeBeanList.add(new TypeBean("会议", R.drawable.meeting));
        typeBeanList.add(new TypeBean("运动", R.drawable.sport));
        typeBeanList.add(new TypeBean("游戏", R.drawable.game));
        typeBeanList.add(new TypeBean("看书", R.drawable.read));
        typeBeanList.add(new TypeBean("写作", R.drawable.write));

        typeBeanList.add(new TypeBean("日记", R.drawable.diary));
        typeBeanList.add(new TypeBean("画画", R.drawable.draw));
        typeBeanList.add(new TypeBean("跑步", R.drawable.run));
        typeBeanList.add(new TypeBean("瑜伽", R.drawable.yuga));
        typeBeanList.add(new TypeBean("篮球", R.drawable.basketball));

        typeBeanList.add(new TypeBean("足球", R.drawable.football));
        typeBeanList.add(new TypeBean("跳绳", R.drawable.jump));
        typeBeanList.add(new TypeBean("爬山", R.drawable.mountain));
        typeBeanList.add(new TypeBean("做饭", R.drawable.cook));
        TypeAdapter typeAdapter = new TypeAdapter(typeBeanList);
        mIdGridviewItem.setAdapter(typeAdapter);
    }

    /**
     * Lists only records whose done state is "计时中", i.e. still running, in the reverse of the
     * order searchAll returns.
     */
    private void showWorks() {
        List<WorksBean> worksBeanList = WorksBeanSqlUtil.getInstance().searchAll();
        List<WorksBean> workTimesList =  new ArrayList<>();
        for (WorksBean worksBean : worksBeanList) {
            // Finished records are left out here; they are reachable through TimerHistoryActivity.
            if (worksBean.getDone().equals("计时中")) {
                workTimesList.add(worksBean);
            }
        }
        Collections.reverse(workTimesList);
        if (timer_works != null) timer_works.cancel();
        timer_works = new Timer();
        WorksAdapter worksAdapter = new WorksAdapter(workTimesList);
        mIdListview.setAdapter(worksAdapter);
    }

    /**
     * 获得当前年有多少天
     * @param currentYear
     * @return
     */
    public static int getDaysInYear(int currentYear){
        // Moving to the year's actual maximum DAY_OF_YEAR and reading it back gives the year
        // length: 365, or 366 in a leap year.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, currentYear);
        //设置该年最后一天
        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
        return cal.get(Calendar.DAY_OF_YEAR);
    }


    /**
     * Parses two "yyyyMMdd" strings and returns EndDay minus StartDay in whole days. For example,
     * a start three days before the end gives 3.0, and an end before the start gives a negative
     * count.
     */
    private double AccountDay(String StartDay,String EndDay) {
        Date d1 = null;
        Date d2 = null;
        SimpleDateFormat format;
        format = new SimpleDateFormat("yyyyMMdd");

        try {
            d1 = format.parse(StartDay);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        try {
            d2 = format.parse(EndDay);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        // 日期c1
        GregorianCalendar c1 = new GregorianCalendar();
        // 日期c2
        GregorianCalendar c2 = new GregorianCalendar();
        c1.setTime(d1);
        c2.setTime(d2);
        // 3600 * 24 * 1000 is 86,400,000 ms per day; both operands are integral, so the quotient
        // is truncated before it becomes a double.
        double daysBetween = (c2.getTimeInMillis() - c1.getTimeInMillis()) / (3600 * 24 * 1000);
        return daysBetween;
    }

    /**
     * Builds the countdown list. Events that have a TwiceBean with the same title are kept only if
     * the date test below passes, and all other events are always kept. With two or more events,
     * the list is sorted by month and day relative to today, then each event is re-read from the
     * store in that order.
     */
    private void showRememberList() {

        List<RememberBean> rememberBeanList = RememberBeanSqlUtil.getInstance().searchAll();
        List<RememberBean> allList =  new ArrayList<>();
        List<RememberBean> beanList =  new ArrayList<>();

        for(int i=0;i<rememberBeanList.size();i++){
            if(TwiceBeanSqlUtil.getInstance().searchOne(rememberBeanList.get(i).title)!=null){
                // The first eight characters of TimeUtils.createID are read as year, month and
                // day, in that order.
                String NowYear = TimeUtils.createID().substring(0, 4);
                String NowMonth = TimeUtils.createID().substring(4, 6);
                String NowDay = TimeUtils.createID().substring(6, 8);

                // The event's day string is read as the year at offsets 0-4, then the one- or
                // two-digit month before 月 and day before 日.
                String day = rememberBeanList.get(i).day;
                String DayYear = day.substring(0, 4);
                int DayMonth=Integer.parseInt(day.substring(5, day.indexOf("月")));
                int DayDay=Integer.parseInt(day.substring(day.indexOf("月") + 1, day.indexOf("日")));

                // The dates are compared as "yyyyMMdd" numbers, and the event is kept only when
                // today is not after it.
                if(Integer.parseInt(NowYear+NowMonth+NowDay)<=Integer.parseInt(DayYear)*10000+DayMonth*100+DayDay){
                    allList.add(rememberBeanList.get(i));
                }
            }else{
                allList.add(rememberBeanList.get(i));
            }

        }

        // An empty list swaps the ListView for the large add image, whose click opens the event
        // editor directly.
        if(allList.size() == 0){
            mIdListviewCountdown.setVisibility(View.GONE);
            mIdAddCountdownImg.setVisibility(View.VISIBLE);
        }else{
            mIdListviewCountdown.setVisibility(View.VISIBLE);
            mIdAddCountdownImg.setVisibility(View.GONE);
        }
        //更新列表

        if (allList.size() > 1) {
            // Sorting only runs for two or more events; a single event goes to the adapter
            // unchanged.
            DayBean dayBeans[] = new DayBean[allList.size()];
            for (int i = 0; i <allList.size(); i++) {
                String day = allList.get(i).day;
                // A day string of nine or more characters ("yyyy年M月d日" at its shortest) gives an
                // "MMdd" key such as 315 from its one- or two-digit month and day. Shorter strings
                // use their first four characters as the key. The event's title is passed as the
                // second DayBean value.
                if(day.length()>=9){
                    int month = Integer.parseInt(day.substring(5, day.indexOf("月")));
                    int mday = Integer.parseInt(day.substring(day.indexOf("月") + 1, day.indexOf("日")));
                    String DayTime = String.valueOf(month * 100 + mday);
                    DayBean dayBean = new DayBean(DayTime,allList.get(i).title);
                    dayBeans[i] = dayBean;
                }else{
                    String year = day.substring(0, 4);
                    DayBean dayBean = new DayBean(year,allList.get(i).title);
                    dayBeans[i] = dayBean;
                }
            }

           // 第一个for控制整个冒泡排序过程，
            for (int i = 0; i <allList.size() - 1; i++) { //冒泡排序
                // Bubble sort: each outer pass carries the largest adjusted key to the end of the
                // unsorted part, so n events take n-1 passes.
                for (int j = 0; j <allList.size() - 1 - i; j++) {
                    String day1 = dayBeans[j].getDay();
                    String day2 = dayBeans[j + 1].getDay();
                    int daySum1 = Integer.parseInt(day1);
                    int daySum2 = Integer.parseInt(day2);

                    // Today's month and day are taken from TimeUtils.getTime at offsets 5-7 and
                    // 8-10, giving a number such as 610 for "0610".
                    String EndDay = TimeUtils.getTime();//结束日期
                    EndDay = EndDay.substring(5, 7) + EndDay.substring(8, 10);
                    int day3 = Integer.parseInt(EndDay);
                    // Keys from today's on get today's key subtracted, and keys below it, whose
                    // anniversaries fall next year, come after them all at 1300 minus today's key
                    // plus their own. With today at 301, an event key 1225 becomes 924 and a key
                    // 201 becomes 1200, so 1225 sorts ahead of 201.
                    if (daySum1 < day3) {
                        daySum1 = daySum1 + 1300 - day3;
                    } else {
                        daySum1 = daySum1 - day3;
                    }
                    if (daySum2 < day3) {
                        daySum2 = daySum2 + 1300 - day3;
                    } else {
                        daySum2 = daySum2 - day3;
                    }
                    // 改变大小顺序
                    if (daySum1 > daySum2) {
                        DayBean temp = dayBeans[j];

                        dayBeans[j] = dayBeans[j + 1];
                        dayBeans[j + 1] = temp;
                    }
                }
            }


            // Rebuilds the list in sorted order by looking up each DayBean's getSavetime through
            // RememberBeanSqlUtil.searchOne, so the adapter receives beans read back from the
            // store.
            for (int i = 0; i <allList.size(); i++) {
                beanList.add(RememberBeanSqlUtil.getInstance().searchOne(dayBeans[i].getSavetime()));
            }
            allList = beanList;
        }





        RememberAdapter rememberAdapter = new RememberAdapter(allList);
        mIdListviewCountdown.setAdapter(rememberAdapter);
    }
    @Override
    public void onClick(View v) {
        // Every view registered in initView with setOnClickListener(this) is routed through this
        // switch by view id.
        switch (v.getId()) {
            // Each tab sets Type and refreshes through onStart, which calls showType first.
            case R.id.id_tomato:
                Type="番茄时钟";
                onStart();
                break;
            case R.id.id_countdown:
                Type="倒计时";
                onStart();
                break;
            case R.id.id_timer:
                Type="计时器";
                onStart();
                break;
            case R.id.id_clock:
                Type="时钟";
                onStart();
                break;
            case R.id.id_start:
                StartWorks();
                break;
            // Leaving the add panel restores the project grid, the works list and the start
            // button, and resets the picked icon to "空" with its placeholder and the name field to
            // empty.
            case R.id.id_out:

                mIdPartAdd.setVisibility(View.GONE);
                mIdGridview.setVisibility(View.VISIBLE);
                mIdListview.setVisibility(View.VISIBLE);
                mIdStart.setVisibility(View.VISIBLE);
                AddName="空";
                TypeIcon=R.drawable.img;
                mIdIcon.setImageResource(R.drawable.img);
                mIdName.setText("");
                mIdName.setHint("请输入项目名称");
                break;
            // Checks run in this order: the name must be non-empty, the name must not already
            // exist (searched by name), and an icon must be picked. Only then is the project saved
            // and the panel reset as in id_out.
            case R.id.id_add:
                    String Name = mIdName.getText().toString();
                    if (TextUtils.isEmpty(Name)) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "请输入项目名称");
                        return;
                    }
                        ItemBean itemBean2 = ItemBeanSqlUtil.getInstance().searchOne(Name);
                        if (itemBean2 != null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "该项目已存在，请重新输入！");
                            return;
                        }
                    if (AddName.equals("空")) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "请选择图标");
                        return;
                    }
                    ItemBean itemBean = new ItemBean(null, Name,TypeIcon);
                    ItemBeanSqlUtil.getInstance().add(itemBean);
                mIdPartAdd.setVisibility(View.GONE);
                mIdGridview.setVisibility(View.VISIBLE);
                mIdListview.setVisibility(View.VISIBLE);
                mIdStart.setVisibility(View.VISIBLE);
                AddName="空";
                TypeIcon=R.drawable.img;
                mIdIcon.setImageResource(R.drawable.img);
                mIdName.setText("");
                mIdName.setHint("请输入项目名称");
                // Rebuilds the project grid so the new project shows up before the two
                // pseudo-items.
                onStart();
                break;
            // When ADSDK.mIsGDT is set, the limit is skipped. Otherwise, with two or more saved
            // events, only VIP users go straight to the editor and the rest get the noVIP dialog.
            case R.id.id_add_countdown:
                if(ADSDK.mIsGDT){
                    addRemember();
                }else{
                    if(RememberBeanSqlUtil.getInstance().searchAll().size()>=2){
                        if(YYPaySDK.getVip(MyApp.getContext())){
                            //跳转新建倒数日
                            addRemember();
                        }else{
                            noVIP();
                        }
                    }else{
                        addRemember();
                    }
                }

                break;
            // This image is visible only while the event list is empty, and it opens the editor
            // without any count or VIP check.
            case R.id.id_add_countdown_img:
                //跳转新建倒数日
                addRemember();
                break;
            // Reset acts only while paused, when the label reads "继续": it clears Start, restores
            // the "开始" label and bg2 background, and zeroes the display. While running or stopped
            // it does nothing.
            case R.id.id_reset:
                if (mIdStartStopwatch.getText().equals("继续")) {
                    //停止
                    Start=false;
                    mIdStartStopwatch.setText("开始");
                    mIdStartStopwatch.setTextColor(Color.WHITE);
                    mIdReset.setBackgroundResource(R.drawable.bg2);
                    mTime1.setText("00:00:00");
                    mTime2.setText("00");
                }
                break;
            case R.id.id_start_stopwatch:
                StartStopwatch();
                break;
            // Same gate as id_add_countdown but with a threshold of one saved event: a non-VIP
            // user with any saved event gets the noVIP dialog.
            case R.id.id_add_cutdown_day:
                if(ADSDK.mIsGDT){
                    addRemember();
                }else{
                    if(RememberBeanSqlUtil.getInstance().searchAll().size()>=1){
                        if(YYPaySDK.getVip(MyApp.getContext())){
                            //跳转新建倒数日
                            addRemember();
                        }else{
                            noVIP();
                        }
                    }else{
                        addRemember();
                    }
                }

                break;
            case R.id.id_history:
                Intent intent = new Intent();
                intent.setClass(mContext,TwiceHistoryActivity.class);
                        startActivity(intent);
                break;
            // Timer history opens only when at least one WorksBean exists; otherwise a "暂无数据"
            // toast is shown.
            case R.id.id_history_timer:
                if(WorksBeanSqlUtil.getInstance().searchAll().size()==0){
                    YYSDK.toast(YYSDK.YToastEnum.err, "暂无数据");
                }else{
                    Intent intent2 = new Intent();
                    intent2.setClass(mContext,TimerHistoryActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }

    private void addRemember() {
        Intent intent = new Intent();
        intent.setClass(mContext, AddRememberActivity.class);
        startActivity(intent);
    }

    /**
     * Grid adapter for the focus presets; getItem and getItemId return fixed placeholders because
     * only getView is used.
     */
    private class TomatoAdapter extends BaseAdapter {
        List<TomatoBean> tomatoBeanList;
        public TomatoAdapter(List<TomatoBean> tomatoBeanList) {
            this.tomatoBeanList = tomatoBeanList;
        }
        @Override
        public int getCount() {return tomatoBeanList.size();}
        @Override
        public Object getItem(int position) { return null;}
        @Override
        public long getItemId(int position) { return 0;}
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_tomato2, null);
            final TomatoBean itemBean = tomatoBeanList.get(position);
            TextView id_title = view.findViewById(R.id.id_title);
            ImageView id_img = view.findViewById(R.id.id_img);
            final String Title = itemBean.getTitle();
            final String Time = itemBean.getTime();
            id_title.setText(Title);
            // Showimg has a branch for each of the thirteen preset titles.
            Showimg(Title, id_img);
            //单击
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the preset's time string (for example "45") and its title to
                    // TomatoActivity.
                    Intent intent = new Intent(mContext, TomatoActivity.class);
                    intent.putExtra("time", Time);
                    intent.putExtra("title", Title);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Maps a preset title to its drawable; a title without a branch keeps whatever image the row
     * layout defines.
     */
    private static void Showimg(String Title, ImageView id_img) {
        if (Title.equals("冥想")) {
            id_img.setImageResource(R.drawable.sleep);
        } else if (Title.equals("小憩")) {

            id_img.setImageResource(R.drawable.rest);
        } else if (Title.equals("休闲")) {

            id_img.setImageResource(R.drawable.game);
        } else if (Title.equals("运动")) {

            id_img.setImageResource(R.drawable.sport);
        } else if (Title.equals("学习")) {

            id_img.setImageResource(R.drawable.study);
        } else if (Title.equals("工作")) {

            id_img.setImageResource(R.drawable.work);
        } else if (Title.equals("自定义")) {

            id_img.setImageResource(R.drawable.other);
        } else if (Title.equals("瑜伽")) {

            id_img.setImageResource(R.drawable.yuga);
        } else if (Title.equals("画画")) {

            id_img.setImageResource(R.drawable.draw);
        } else if (Title.equals("写作")) {

            id_img.setImageResource(R.drawable.write);
        } else if (Title.equals("篮球")) {

            id_img.setImageResource(R.drawable.basketball);
        } else if (Title.equals("足球")) {

            id_img.setImageResource(R.drawable.football);
        } else if (Title.equals("练字")) {
            id_img.setImageResource(R.drawable.word);
        }
    }
    /**
     * Pulses the add-countdown button's scale from 1 to 0.4 to 1.5 and back to 1 over 3000 ms. The
     * four values are spaced evenly, so each segment lasts about 1000 ms.
     */
    private void scaleAnimator() {
        //设置动画属性的初始值 & 结束值：1 → 0.4 → 1.5 → 1
        // 本质 = 不断改变动画作用对象的属性值以达到动画效果
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.4f, 1.5f, 1.0f);
        //设置动画的播放各种属性
        animator.setDuration(3000);//持续时间
        //通过监听动画过程，设置具体属性的更新来设置动画效果
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 不断更改对象的缩放值，从而达到动画效果
                float cVal = (Float) valueAnimator.getAnimatedValue();//获取属性值
                //改变对象的属性

                mIdAddCountdown.setScaleX(cVal);
                mIdAddCountdown.setScaleY(cVal);
            }
        });

        // Linear interpolation keeps each segment at constant speed, so the pulse changes
        // direction sharply at 0.4 and 1.5.
        animator.setInterpolator(new LinearInterpolator());
        // The pulse repeats for as long as the animator runs.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }




    /**
     * 开始计时
     */
    private void StartWorks() {


        // A project must be selected first, which TimerTypeAdapter does by setting Title.
        if (TextUtils.isEmpty(Title)) {
            YYSDK.toast(YYSDK.YToastEnum.err, "请选择计时项目");
            return;
        }
        String StartTime = TimeUtils.getCurrentTime();
        // A new record starts with no end time and the "计时中" state; the done button in
        // WorksAdapter later fills in the end time and sets "完成".
        WorksBean worksBean = new WorksBean(null, StartTime, null, Title,"计时中");
        WorksBeanSqlUtil.getInstance().add(worksBean);
            // Clears the selection and greys the start button, so starting again requires picking
            // a project again.
            Title = "";
            mIdStart.setBackgroundResource(R.drawable.bg_gray2);
        // The refresh adds the new record to the running-works list, where its per-second timer
        // begins.
        onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the WorksAdapter timers can call runOnUiThread after the fragment is attached,
        // and as mContext when the system rebuilds the fragment with the no-argument constructor.
        this.mActivity = activity;
        this.mContext = activity;
    }

    //直接返回mActivity对象
    public Activity getMyActivity(){
        // Returns the activity stored by onAttach; it is null before attachment.
        return mActivity;
    }
    /**
     * Looks up every view and registers this fragment as click listener for the tabs, stopwatch
     * buttons, countdown add buttons, history entries and project add panel. The grids and lists
     * handle clicks in their adapters. The title bar callbacks are left empty.
     */
    private void initView(View rootView) {
        mIdTitleBar = rootView.findViewById(R.id.id_title_bar);
        mIdTomato = rootView.findViewById(R.id.id_tomato);
        mIdCountdown = rootView.findViewById(R.id.id_countdown);
        mIdTimer = rootView.findViewById(R.id.id_timer);
        mIdClock = rootView.findViewById(R.id.id_clock);
        mIdGridviewTomato = rootView.findViewById(R.id.id_gridview_tomato);
        mIdPartTomato = rootView.findViewById(R.id.id_part_tomato);
        mIdPartCountdown = rootView.findViewById(R.id.id_part_countdown);
        mIdPartTimer = rootView.findViewById(R.id.id_part_timer);
        mIdPartClock = rootView.findViewById(R.id.id_part_clock);

        mIdAddCountdown = rootView.findViewById(R.id.id_add_countdown);
        mIdListviewCountdown = rootView.findViewById(R.id.id_listview_countdown);
        mIdAddCountdownImg = rootView.findViewById(R.id.id_add_countdown_img);

        mTime1 = rootView.findViewById(R.id.time1);
        mTime2 = rootView.findViewById(R.id.time2);
        mIdReset = rootView.findViewById(R.id.id_reset);
        mIdStartStopwatch = rootView.findViewById(R.id.id_start_stopwatch);
        mIdAddCutdownDay = rootView.findViewById(R.id.id_add_cutdown_day);
        mIdAddCutdownDay.setOnClickListener(this);

        mIdReset.setOnClickListener(this);
        mIdStartStopwatch.setOnClickListener(this);
        mIdAddCountdown.setOnClickListener(this);
        mIdAddCountdownImg.setOnClickListener(this);

        mIdTomato.setOnClickListener(this);
        mIdCountdown.setOnClickListener(this);
        mIdTimer.setOnClickListener(this);
        mIdClock.setOnClickListener(this);

        mIdGridview = rootView.findViewById(R.id.id_gridview);
        mIdStart = rootView.findViewById(R.id.id_start);
        mIdListview = rootView.findViewById(R.id.id_listview);
        mIdName = rootView.findViewById(R.id.id_name);
        mIdIcon = rootView.findViewById(R.id.id_icon);
        mIdGridviewItem = rootView.findViewById(R.id.id_gridview_item);
        mIdAdd = rootView.findViewById(R.id.id_add);
        mIdOut = rootView.findViewById(R.id.id_out);
        mIdPartAdd = rootView.findViewById(R.id.id_part_add);

        mIdHistoryTimer = rootView.findViewById(R.id.id_history_timer);
        mIdHistory = rootView.findViewById(R.id.id_history);
        mIdHistory.setOnClickListener(this);
        mIdHistoryTimer.setOnClickListener(this);

        mIdStart.setOnClickListener(this);
        mIdOut.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
            }
        });
    }

    /**
     * Icon picker adapter for the add-project panel: each cell shows only the icon, and tapping it
     * records the choice.
     */
    private class TypeAdapter extends BaseAdapter {

        List<TypeBean> typeBeanList;

        public TypeAdapter(List<TypeBean> typeBeanList) {
            this.typeBeanList = typeBeanList;
        }


        @Override
        public int getCount() {
            return typeBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = View.inflate(mContext, R.layout.item_type, null);
            final TypeBean typeBean = typeBeanList.get(position);


            final LinearLayout id_item = view.findViewById(R.id.id_item);
            TextView id_name = view.findViewById(R.id.id_name);
            ImageView id_img = view.findViewById(R.id.id_img);
            RelativeLayout id_del = view.findViewById(R.id.id_del);

            final String Name = typeBean.getName();
            final int Img = typeBean.getImg();

            // The name label and the delete badge are hidden, so each cell shows only the icon.
            id_name.setVisibility(View.GONE);
            id_del.setVisibility(View.GONE);
            id_img.setImageResource(Img);
            // The cell whose name equals AddName gets the broke2 border, which marks the current
            // pick.
            if (AddName.equals(Name)) {
                id_item.setBackgroundResource(R.drawable.broke2);
            }




            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the picked name and drawable id, updates the preview icon, and
                    // refreshes through onStart so the border moves to the new cell.
                    AddName = Name;
                    TypeIcon = Img;
                    mIdIcon.setImageResource(Img);
                    onStart();
                }
            });
            return view;
        }
    }




    /**
     * List adapter for running work records. Each row shows the project icon, the title, the start
     * date and an elapsed time, plus a done button.
     */
    private class WorksAdapter extends BaseAdapter {
        List<WorksBean> worksBeanList;
        public WorksAdapter(List<WorksBean> worksBeanList) {
            this.worksBeanList = worksBeanList;
        }
        @Override
        public int getCount() {
            return worksBeanList.size();
        }
        @Override
        public Object getItem(int position) { return null;}
        @Override
        public long getItemId(int position) { return 0;}
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_works, null);
            final WorksBean itemBean = worksBeanList.get(position);
            ImageView id_img = view.findViewById(R.id.id_img);
            TextView id_name = view.findViewById(R.id.id_name);
            final TextView id_time = view.findViewById(R.id.id_time);
            TextView id_date = view.findViewById(R.id.id_date);
            TextView id_done = view.findViewById(R.id.id_done);

            final String StartTime = itemBean.getStartTime();
            final String EndTime = itemBean.getEndTime();
            final String Title = itemBean.getTitle();
            final String Done = itemBean.getDone();

            boolean isImg =false;
            ItemBean matchedItem;
            String matchedName = "";
            // Scans all saved projects and matches any whose name occurs inside the record's
            // title, with the last match winning. The icon is then re-fetched by that name, so a
            // title "学习" picks up the "学习" project's icon.
            List<ItemBean> itemBeanList = ItemBeanSqlUtil.getInstance().searchAll();
            for (ItemBean  itemBean2 : itemBeanList) {
                String name = itemBean2.getName();
                if(Title.indexOf(name) != -1) {
                    isImg =true;
                    matchedName = name;
                }
            }
            // Without a match the row falls back to the "other" drawable.
            if (isImg) {
                matchedItem = ItemBeanSqlUtil.getInstance().searchOne(matchedName);
                id_img.setImageResource(matchedItem.getImg());
            }else{
                id_img.setImageResource(R.drawable.other);
            }

            id_name.setText(Title);
            // Takes the first sixteen characters of the start time, i.e. the "yyyy-MM-dd HH:mm"
            // part of the format parsed below.
            id_date.setText(StartTime.substring(0,16));

            // A running record gets its own task on the rows' Timer that fires immediately and then
            // every 1000 ms on a background thread. It re-parses the start time and posts the
            // refreshed text onto the UI thread.
            if(Done.equals("计时中")){

                timerTask_works =  new TimerTask() {
                    @Override
                    public void run() {
                        getMyActivity().runOnUiThread(new Runnable() {      // UI thread
                            @Override
                            public void run() {
                                String today = TimeUtils.getCurrentTime();
                                SimpleDateFormat myFmt2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date date1= myFmt2.parse(today);
                                    Date date2= myFmt2.parse(StartTime);
                                    long diff = date1.getTime() - date2.getTime();
                                    // Splits the difference into days, hours, minutes and seconds
                                    // by subtracting the larger units. For example, 90,061,000 ms
                                    // gives day 1, hour 1, min 1 and s 1, shown as "计时中：1天1时1分1秒".
                                    long day =diff/(24*60*60*1000);
                                    long hour=(diff/(60*60*1000)-day*24);
                                    long min=((diff/(60*1000))-day*24*60-hour*60);
                                    long s=(diff/1000-day*24*60*60-hour*60*60-min*60);
                                    // Only leading zero units are dropped: zero days and zero
                                    // hours shows minutes and seconds, but one day and zero hours
                                    // still prints "0时".
                                    if (day == 0L) {
                                        if (hour == 0L) {
                                            if (min ==0L) {
                                                id_time.setText("计时中："+s+"秒");
                                            }else {
                                                id_time.setText("计时中："+min+"分"+s+"秒");
                                            }
                                        }else {
                                            id_time.setText("计时中："+hour+"时"+min+"分"+s+"秒");
                                        }
                                    }else {
                                        id_time.setText("计时中："+day+"天"+hour+"时"+min+"分"+s+"秒");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                };
                // Delay 0 and period 1000 ms, so the first text appears right away and then
                // updates every second.
                timer_works.schedule(timerTask_works, 0, 1000);
            }else{
                // A finished record hides the done button and computes one fixed duration from
                // EndTime minus StartTime, split the same way as the running case.
                id_done.setVisibility(View.GONE);
                SimpleDateFormat myFmt2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date1= myFmt2.parse(EndTime);
                    Date date2= myFmt2.parse(StartTime);
                    long diff = date1.getTime() - date2.getTime();
                    long day =diff/(24*60*60*1000);
                    long hour=(diff/(60*60*1000)-day*24);
                    long min=((diff/(60*1000))-day*24*60-hour*60);
                    long s=(diff/1000-day*24*60*60-hour*60*60-min*60);
                    // Same leading-zero rule as the running case.
                    if (day == 0L) {
                        if (hour == 0L) {
                            if (min == 0L) {
                                id_time.setText("时长："+s+"秒");
                            }else {
                                id_time.setText("时长："+min+"分"+s+"秒");
                            }
                        }else {
                            id_time.setText("时长："+hour+"时"+min+"分"+s+"秒");
                        }
                    }else {
                        id_time.setText("时长："+day+"天"+hour+"时"+min+"分"+s+"秒");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


            // Passes the row's currently displayed time text to the five-argument checkWorks,
            // which builds its dialog title from it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Time = id_time.getText().toString();
                    checkWorks(Time,Done, Title, StartTime, EndTime);
                }
            });

            // Ends a running record: it is re-saved through add with its existing id and original
            // start, the current time as end, and state "完成". The refresh then drops it from the
            // running list.
            id_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String EndTime = TimeUtils.getCurrentTime();
                    WorksBean worksBean = new WorksBean(itemBean.getId(), itemBean.startTime, EndTime, Title,"完成");
                    WorksBeanSqlUtil.getInstance().add(worksBean);
                    onStart();
                    // 非会员有四分之一的概率随机展示广告
                    int a = (int)(Math.random()*(5-1))+1;
                    // a is (int)(random*4)+1, so it falls in 1..4: a random value of 0.3 gives
                    // 1+1=2, and only values below 0.25 give 1. The ad path therefore needs no GDT
                    // flag, no VIP and a==1.
                    if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())&& a==1) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                        // After the warning toast, waits 1000 ms before showing the ad; the ad
                        // result is ignored.
                        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                            @Override
                            public void result(boolean isSuc) {
                                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                    @Override
                                    public void result(boolean isSuc) {}
                                });
                            }
                        });
                    }
                }
            });
            return view;
        }
    }

    /**
     * For a finished record, shows its start and end times. The negative button ("删除记录") opens a
     * second confirmation whose confirm deletes the record, keyed by its start time. The positive
     * button does nothing. A running record only gets a toast.
     */
    private void checkWorks(String Done, String Title, String StartTime, String EndTime) {
        if(Done.equals("计时中")){
            YYSDK.toast(YYSDK.YToastEnum.warn, "正在计时中");

        }else{


        YYSDK.getInstance().showSure(mContext,"",
                "1.开始计时："+StartTime+"\n\n2.结束计时："+EndTime, "删除记录","确定",true,true,new OnConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                YYSDK.getInstance().showSure(mContext,"确定要删除这条记录吗？","","取消","确定",true,true,new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        WorksBeanSqlUtil.getInstance().delByID(StartTime);
                        onStart();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });}
    }

    /**
     * Same flow as the four-argument version, but the dialog title is the project in 【】 followed
     * by Time minus its first two characters. For example, "时长：1分5秒" becomes "【学习】：1分5秒".
     */
    private void checkWorks(String Time, String Done, String Project, String StartTime, String EndTime) {

        if(Done.equals("计时中")){
            YYSDK.toast(YYSDK.YToastEnum.warn, "正在计时中");

        }else{

            YYSDK.getInstance().showSure(mContext,"【"+Project+"】"+Time.substring(2, Time.length()),
                    "1.开始计时："+StartTime+"\n\n2.结束计时："+EndTime, "删除记录","确定",true,true,new OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            YYSDK.getInstance().showSure(mContext,"确定要删除这条记录吗？","","取消","确定",true,true,new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Records are deleted by their start-time string, which serves
                                    // as the key, and then the lists are rebuilt.
                                    WorksBeanSqlUtil.getInstance().delByID(StartTime);
                                    onStart();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    });}
    }

    /**
     * Asks before deleting a project by name. Either answer clears Del and refreshes.
     */
    private void del(final String Name) {
        YYSDK.getInstance().showSure(mContext,"温馨提示：","确定要删除《"+Name+"》项目吗？","取消","确定",true,true,new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Deletes the project from the store; the refresh then rebuilds the grid without
                // it.
                ItemBeanSqlUtil.getInstance().delByID(Name);
                Del=false;
                onStart();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                Del=false;
                onStart();
            }
        });
        // Del is also cleared and the grid rebuilt right after the dialog is shown, while it is
        // still open, so the delete badges vanish as soon as it appears.
        Del=false;
        onStart();
    }

    /**
     * Project grid adapter: the saved projects plus the "添加" and "删除" pseudo-items. Each tap
     * either selects a project for StartWorks or, in delete mode, asks to delete it.
     */
    private class TimerTypeAdapter extends BaseAdapter {

        List<ItemBean> itemBeanList;

        public TimerTypeAdapter(List<ItemBean> itemBeanList) {
            this.itemBeanList = itemBeanList;
        }


        @Override
        public int getCount() {
            return itemBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Shares the item_type row layout with TypeAdapter but shows the name label as well.
            View view = View.inflate(mContext, R.layout.item_type, null);
            final ItemBean itemBean = itemBeanList.get(position);


            final LinearLayout id_item = view.findViewById(R.id.id_item);
            TextView id_name = view.findViewById(R.id.id_name);
            ImageView id_img = view.findViewById(R.id.id_img);
            RelativeLayout id_del = view.findViewById(R.id.id_del);

            final String Name = itemBean.getName();
            final int Img = itemBean.getImg();

            id_name.setText(Name);
            id_img.setImageResource(Img);
            // The project equal to the fragment's Title field gets the broke border as the current
            // selection.
            if (Title.equals(Name)) {
                id_item.setBackgroundResource(R.drawable.broke);
            }
            // In delete mode every real project shows a delete badge, while the two pseudo-items
            // never do.
            if (Del) {
                if (Name.equals("添加") || Name.equals("删除")) {
                    id_del.setVisibility(View.GONE);
                } else {
                    id_del.setVisibility(View.VISIBLE);
                }
            } else {
                id_del.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "添加" leaves delete mode if it is on; otherwise it opens the add panel and
                    // hides the grid, the works list and the start button.
                    if (Name.equals("添加")) {
                        if (Del) {
                            Del = false;
                            onStart();
                        } else {
                            mIdPartAdd.setVisibility(View.VISIBLE);
                            mIdGridview.setVisibility(View.GONE);
                            mIdListview.setVisibility(View.GONE);
                            mIdStart.setVisibility(View.GONE);
                        }
                    } else if (Name.equals("删除")) {
                        if (Del) {
                            //执行更新操作
                            Del = false;
                            onStart();
                        } else {
                            Del = true;
                            AddName="空";
                            TypeIcon=R.drawable.img;
                            Title="";
                            mIdStart.setBackgroundResource(R.drawable.bg3);
                            onStart();
                        }

                    } else {
                        // A real project is offered for deletion in delete mode; otherwise it
                        // becomes the selection and the start button turns blue.
                        if (Del) {
                            del(Name);
                        } else {
                            Title = Name;
                            TypeIcon = Img;
                            mIdStart.setBackgroundResource(R.drawable.bg_blue);
                            onStart();
                        }
                    }
                }
            });

            // The badge is visible only in delete mode, so this path is reachable only then.
            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        del(Name);
                }
            });
            return view;
        }
    }

    /**
     * List adapter for countdown events. Each row shows the days elapsed since the event date and
     * the days to its next anniversary, and offers open and delete actions.
     */
    private class RememberAdapter extends BaseAdapter {

        List<RememberBean> rememberBeanList;

        public RememberAdapter(List<RememberBean> rememberBeanList) {
            this.rememberBeanList = rememberBeanList;
        }

        @Override
        public int getCount() {
            return rememberBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_event, null);
            final RememberBean rememberBean = rememberBeanList.get(position);

            TextView id_title = view.findViewById(R.id.id_title);
            final TextView allday = view.findViewById(R.id.id_allday);
            final TextView nextday = view.findViewById(R.id.id_nextday);
            TextView id_arily = view.findViewById(R.id.id_arily);
            View id_del = view.findViewById(R.id.id_del);

            final String Title = rememberBean.getTitle();
            final String Date = rememberBean.getDay();
            id_title.setText(Title);
            // Today as "yyyyMMdd", from the first eight characters of TimeUtils.createID.
            String EndTime = TimeUtils.createID().substring(0, 8);
            // The event day is read as a year, a "月"-terminated month and a "日"-terminated day,
            // each of one or two digits. The positions of "月" (index 6 or 7) and "日" pick one of
            // four layouts; two spaces let the shortest days, of nine or ten characters, be read
            // at every offset.
            String Layout = Date + "  ";
            String mont=Layout.substring(6,7);
            String mont2=Layout.substring(7,8);
            String da= Layout.substring(8,9);
            String da2=Layout.substring(9,10);
            String da3=Layout.substring(10,11);
            String StartTime = null;
            // Each layout is rebuilt as "yyyyMMdd", with a "0" prefixed to any one-digit month or
            // day, e.g. month 3 and day 5 become "0305".
            if(mont.equals("月")&&da.equals("日")){
                 StartTime = Date.substring(0, 4) + "0"+ Date.substring(5, 6) + "0"+ Date.substring(7, 8);//开始日期
            }else if(mont.equals("月")&&da2.equals("日")){
                StartTime = Date.substring(0, 4) + "0"+ Date.substring(5, 6)+ Date.substring(7, 9);
            }else if(mont2.equals("月")&&da2.equals("日")){
                StartTime= Date.substring(0, 4) + Date.substring(5, 7) + "0"+ Date.substring(8, 9);
            }else if(mont2.equals("月")&&da3.equals("日")){
                StartTime= Date.substring(0, 4) + Date.substring(5, 7)+ Date.substring(8, 10);//开始日期
            }
            // Days from the event date to today: a positive value means the date has passed and is
            // shown as "N天"; zero or negative blanks the count and hides id_arily.
            double day = AccountDay(StartTime,EndTime);

            if(day>0){
                allday.setText((int) day+"天");
            }else{
                allday.setText("");
                id_arily.setVisibility(View.GONE);
            }


            // 提取当前日期与事件日期的月、日
            String NowMonthDay = EndTime.substring(4, 8);
            // Both values are "MMdd" strings, compared as integers below.
            String EventMonthDay = StartTime.substring(4, 8);
            String ar = null;

            // If today's month and day are past the event's, the next anniversary is next year;
            // otherwise it is this year. For example, today 1201 and event 315 gives next year
            // plus "0315", while equal values give today and a count of 0.
            if(Integer.parseInt(NowMonthDay)>Integer.parseInt(EventMonthDay))   {
                //当前日期和倒计时结束日期，明年；
                int NextYear =Integer.parseInt(EndTime.substring(0,4))+1;
                ar = NextYear + StartTime.substring(4, 8);
            }else if(Integer.parseInt(NowMonthDay)==Integer.parseInt(EventMonthDay)){
                //当前日期和倒计时结束日期，今天；
                ar = EndTime.substring(0, 4) + StartTime.substring(4,8);
                //今天
            } else if(Integer.parseInt(NowMonthDay)<Integer.parseInt(EventMonthDay)){
                //当前日期和倒计时结束日期，今年；
                ar = EndTime.substring(0, 4) + StartTime.substring(4,8);}

                // Days from today to that anniversary, shown as "N天".
                double next = AccountDay(EndTime,ar);
                nextday.setText((int) next+"天");
            //设置点击效果条目
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String day = allday.getText().toString();
                    String nex = nextday.getText().toString();

                    Intent intent = new Intent(mContext, RememberActivity.class);
                    intent.putExtra("title", Title);
                    intent.putExtra("day", Date);
                    // Drops the trailing "天" so RememberActivity receives only the number string.
                    intent.putExtra("nextday", nex.substring(0, nex.length() - 1));
                    startActivity(intent);
                }
            });

            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(mContext,"确定要删除这条记录吗？","","取消","确定",true,true,new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The event and any TwiceBean with the same title are deleted by
                            // title, then all lists refresh.
                            RememberBeanSqlUtil.getInstance().delByID(Title);
                            if(TwiceBeanSqlUtil.getInstance().searchOne(Title)!=null){
                                TwiceBeanSqlUtil.getInstance().delByID(Title);
                            }
                            onStart();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return view;
        }
    }


    @Override
    public void onDestroyView() {
        // Stops HandlerUtil, which the done button in WorksAdapter uses to delay its random ad, and
        // the running rows' Timer.
        super.onDestroyView();
        HandlerUtil.stop();
        if (timer_works != null) timer_works.cancel();
    }

    /**
     * 检查网络是否连接
     * @param context
     * @return
     */
    public  boolean isNetworkConnected(Context context) {
        // Returns false for a null context or no active network; otherwise it reports the active
        // network's isAvailable.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
