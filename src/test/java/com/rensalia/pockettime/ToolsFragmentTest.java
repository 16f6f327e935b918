/*
 * Drives MainActivity's tools tab under Robolectric and checks its tomato presets, timer records,
 * stopwatch and anniversary countdown list through their views, toasts, dialogs and the SqlUtil
 * stores. Before each test, openTools builds a fresh activity and selects the tools tab. The
 * helpers click views, build grid or list cells straight from adapters and press buttons on the
 * latest AlertDialog, draining the main looper after clicks and presses so posted work has run
 * before the asserts. Activities the app starts are read back with started() and then built from
 * that intent. Tests that depend on today's date compute their expected day counts from
 * LocalDate.now().
 */
package com.rensalia.pockettime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.AdapterView;
import android.app.DatePickerDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rensalia.pockettime.Activity.AddRememberActivity;
import com.rensalia.pockettime.Activity.MainActivity;
import com.rensalia.pockettime.Activity.RememberActivity;
import com.rensalia.pockettime.Activity.TwiceHistoryActivity;
import com.rensalia.pockettime.Bean.SQL.RememberBean;
import com.rensalia.pockettime.Bean.SQL.RememberBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.TwiceBean;
import com.rensalia.pockettime.Bean.SQL.TwiceBeanSqlUtil;
import com.rensalia.pockettime.wxapi.PayVIPActivity;
import com.rensalia.pockettime.Activity.TimerHistoryActivity;
import com.rensalia.pockettime.Activity.TomatoActivity;
import com.rensalia.pockettime.Bean.SQL.ItemBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.TomatoBeanSqlUtil;
import com.rensalia.pockettime.Bean.SQL.WorksBean;
import com.rensalia.pockettime.Bean.SQL.WorksBeanSqlUtil;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The zh-rCN qualifier makes resources resolve to the Chinese strings that the toast and label
 * assertions compare against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ToolsFragmentTest {
    /**
     * Rebuilt by openTools before every test, so no view state carries over between tests; view()
     * and started() both read from it.
     */
    MainActivity activity;

    @Before
    public void openTools() {
        // setupActivity runs the activity through create, start and resume before the navigation
        // item is selected.
        activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_tools);
        idle();
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock; the tomato test
        // uses idleFor to advance time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends View> T view(int id) {
        // The unchecked generic return lets callers assign to any View subtype; a wrong type
        // throws ClassCastException at the call site, and an id not in the layout gives null.
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Builds a new cell from the adapter with no convertView, so performClick on it runs only
     * listeners the adapter set on that cell, not the AdapterView's item-click listener.
     */
    View item(int gridId, int position) {
        AdapterView<?> grid = view(gridId);
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * The timer grid counts its projects plus two trailing cells (add and delete mode), hence the
     * "+ 2" in the expected counts.
     */
    int count(int gridId) {
        return ((AdapterView<?>) view(gridId)).getAdapter().getCount();
    }

    /**
     * DatePickerDialog extends AlertDialog, so this also presses the date picker's buttons.
     */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void tomatoPresetOpensFocusCountdown() {
        // Thirteen presets; the one at position 3 carries the title and the minute count that are
        // checked next.
        assertEquals(13, count(R.id.id_gridview_tomato));
        item(R.id.id_gridview_tomato, 3).performClick();
        Intent intent = started();
        assertEquals(TomatoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("学习", intent.getStringExtra("title"));
        assertEquals("45", intent.getStringExtra("time"));
        TomatoActivity tomato = Robolectric.buildActivity(TomatoActivity.class, intent).setup().get();
        TextView time = tomato.findViewById(R.id.id_time);
        assertEquals("45:00", time.getText().toString());
        // Advancing the clock 61 seconds from 45:00 gives 43:59, because 2700 − 61 = 2639 s, which
        // is 43 min 59 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("43:59", time.getText().toString());
        tomato.findViewById(R.id.id_stop).performClick();
        assertTrue(tomato.isFinishing());
        // every refresh rewrites the presets; the store keeps one row each
        click(R.id.id_countdown);
        assertEquals(13, TomatoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void timerRecordRunsTicksAndFinishes() throws Exception {
        click(R.id.id_timer);
        // Eighteen projects plus the add and delete-mode cells.
        assertEquals(18 + 2, count(R.id.id_gridview));
        click(R.id.id_history_timer);
        // With no finished record, the history button only toasts instead of starting an activity.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        click(R.id.id_start);
        assertEquals("请选择计时项目", ShadowToast.getTextOfLatestToast());

        // Selecting a project comes before start; without a selection, start only toasts, as
        // checked above.
        item(R.id.id_gridview, 2).performClick();
        click(R.id.id_start);
        WorksBean running = WorksBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("学习", running.getTitle());
        assertEquals("计时中", running.getDone());
        // Real sleeps are needed here because the running-time display is driven by a thread on
        // the wall clock; idle then runs what it posted to the main looper.
        Thread.sleep(1200);
        idle();
        AdapterView<?> list = view(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built once and read again after a second tick, which checks that the ticking
        // updates an existing row's text.
        View row = list.getAdapter().getView(0, null, list);
        Thread.sleep(1200);
        idle();
        assertTrue(((TextView) row.findViewById(R.id.id_time)).getText().toString().startsWith("计时中："));

        row.findViewById(R.id.id_done).performClick();
        idle();
        WorksBean done = WorksBeanSqlUtil.getInstance().searchAll().get(0);
        // Finishing updates the same record rather than adding one, so the store still holds
        // exactly one row, now with an end time.
        assertEquals(1, WorksBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("完成", done.getDone());
        assertNotNull(done.getEndTime());
        // Only running records stay in the tab's list, so the finished one drops out.
        assertEquals(0, list.getAdapter().getCount());
        click(R.id.id_history_timer);
        // Once a finished record exists, the history button starts TimerHistoryActivity instead of
        // toasting.
        assertEquals(TimerHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static long timerThreads() throws InterruptedException {
        // The pause lets a cancelled timer thread exit before the threads are counted.
        Thread.sleep(200);
        // java.util.Timer names its threads "Timer-" followed by a number.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void runningRowsShareOneTimerThatEndsWithTheView() throws Exception {
        // The baseline is taken after openTools; the last assert shows it already includes one
        // Timer thread held by this tab.
        long before = timerThreads();
        WorksBeanSqlUtil.getInstance().add(new WorksBean(null, "2026-01-02 11:00:00", null, "看书", "计时中"));
        WorksBeanSqlUtil.getInstance().add(new WorksBean(null, "2026-01-02 12:00:00", null, "学习", "计时中"));
        // Opening the tab and binding both running rows three times must not start any further
        // timer threads.
        for (int i = 0; i < 3; i++) {
            click(R.id.id_timer);
            item(R.id.id_listview, 0);
            item(R.id.id_listview, 1);
        }
        assertEquals(before, timerThreads());
        ((BottomNavigationView) view(R.id.navigation)).setSelectedItemId(R.id.id_day);
        idle();
        // Leaving for the id_day tab ends the shared timer, so exactly one thread fewer remains.
        assertEquals(before - 1, timerThreads());
    }

    @Test
    public void finishedRecordInHistoryShowsTimesAndDeletes() {
        WorksBeanSqlUtil.getInstance().add(new WorksBean(null, "2026-01-02 10:00:00", "2026-01-02 10:01:05", "学习", "完成"));
        WorksBeanSqlUtil.getInstance().add(new WorksBean(null, "2026-01-02 11:00:00", null, "看书", "计时中"));
        click(R.id.id_timer);
        // Only the running record is listed on the tab; the finished one appears only in history.
        assertEquals(1, count(R.id.id_listview));
        click(R.id.id_history_timer);
        TimerHistoryActivity history = Robolectric.buildActivity(TimerHistoryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = history.findViewById(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());
        // Start and end are 65 seconds apart, shown as 0 hours, 1 minute, 5 seconds.
        assertTrue(list.getAdapter().getItem(0).toString().contains("时长：0时1分5秒"));
        list.performItemClick(null, 0, 0);
        // Deletion is on the dialog's negative button here, not the positive one.
        press(DialogInterface.BUTTON_NEGATIVE);
        // Records are looked up by their start-time string.
        assertNull(WorksBeanSqlUtil.getInstance().searchOne("2026-01-02 10:00:00"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void addProjectChecksNameDuplicateAndIcon() {
        click(R.id.id_timer);
        // Position 18 is the add cell that follows the eighteen projects and opens the id_part_add
        // panel.
        item(R.id.id_gridview, 18).performClick();
        assertEquals(View.VISIBLE, view(R.id.id_part_add).getVisibility());
        // The checks run in order: empty name, then duplicate name, then missing icon; each blocks
        // the save with its own toast.
        click(R.id.id_add);
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.id_part_add).findViewById(R.id.id_name)).setText("学习");
        click(R.id.id_add);
        assertEquals("该项目已存在，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.id_part_add).findViewById(R.id.id_name)).setText("钢琴");
        click(R.id.id_add);
        assertEquals("请选择图标", ShadowToast.getTextOfLatestToast());
        item(R.id.id_gridview_item, 4).performClick();
        click(R.id.id_add);
        // Icon positions are zero-based, so position 4 stores R.drawable.pt5.
        assertEquals(R.drawable.pt5, ItemBeanSqlUtil.getInstance().searchOne("钢琴").getImg());
        assertEquals(View.GONE, view(R.id.id_part_add).getVisibility());
        // The new project raises the project count from 18 to 19.
        assertEquals(19 + 2, count(R.id.id_gridview));
    }

    @Test
    public void deleteModeRemovesProjectOnConfirm() {
        click(R.id.id_timer);
        // Position 19 is the delete-mode cell; entering delete mode shows id_del on every project
        // cell.
        item(R.id.id_gridview, 19).performClick();
        View first = item(R.id.id_gridview, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.id_del).getVisibility());
        first.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The first project in the grid is "停车"; confirming with the positive button removes it
        // from the store.
        assertNull(ItemBeanSqlUtil.getInstance().searchOne("停车"));
        assertEquals(17 + 2, count(R.id.id_gridview));
    }

    @Test
    public void stopwatchStartsPausesContinuesAndResets() throws Exception {
        click(R.id.id_clock);
        TextView start = view(R.id.id_start_stopwatch);
        TextView time1 = view(R.id.time1);
        TextView time2 = view(R.id.time2);
        // The reset puts the stopwatch into its initial state, so the label checks start from a
        // known value.
        click(R.id.id_reset);
        assertEquals("开始", start.getText().toString());
        // while running the display reposts itself, so the looper is stepped, not idled
        start.performClick();
        assertEquals("暂停", start.getText().toString());
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).runOneTask();
        // After 1.1 s of wall-clock time a single display update shows one whole second.
        assertEquals("00:00:01", time1.getText().toString());
        start.performClick();
        assertEquals("继续", start.getText().toString());
        idle();
        String frozen = time2.getText().toString();
        Thread.sleep(50);
        idle();
        // While paused, the fractional field does not change across another 50 ms and a drained
        // looper.
        assertEquals(frozen, time2.getText().toString());
        start.performClick();
        assertEquals("暂停", start.getText().toString());
        // The stopwatch is paused again before the reset, so the test never idles the looper while
        // the display is reposting itself.
        start.performClick();
        idle();
        click(R.id.id_reset);
        assertEquals("开始", start.getText().toString());
        assertEquals("00:00:00", time1.getText().toString());
        assertEquals("00", time2.getText().toString());
    }

    static String day(LocalDate date) {
        // The same pattern as the countdown store's dates, with month and day padded to two
        // digits.
        return date.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
    }

    Intent started() {
        // getNextStartedActivity removes the intent it returns, so each started activity is read
        // once, and a second call gives null unless another was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void addEventChecksFieldsAndSavesOneTimeReminder() {
        // the picked date is written the same on a device in another language
        Locale.setDefault(Locale.US);
        click(R.id.id_countdown);
        click(R.id.id_add_countdown_img);
        AddRememberActivity add = Robolectric.buildActivity(AddRememberActivity.class, started()).setup().get();
        // Child 2 of the title bar is its menu text (back, title and menu are added in that
        // order), which serves as the save action.
        View save = ((ViewGroup) add.findViewById(R.id.id_title_bar)).getChildAt(2);
        save.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.id_title)).setText("生日");
        save.performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.id_chosetime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is January.
        picker.updateDate(2030, 0, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2030年01月05日", ((TextView) add.findViewById(R.id.id_time)).getText().toString().trim());
        add.findViewById(R.id.id_chosetwice).performClick();
        // List option 0 is the one-time choice; saving it stores a TwiceBean row named by the
        // title.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        save.performClick();
        assertTrue(add.isFinishing());
        assertNotNull(TwiceBeanSqlUtil.getInstance().searchOne("生日"));

        // Built without an intent; the duplicate title is rejected before the missing date is
        // checked.
        AddRememberActivity again = Robolectric.buildActivity(AddRememberActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.id_title)).setText("生日");
        ((ViewGroup) again.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertEquals("该纪念日已存在，请重新输入！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownListCountsSortsAndOpensEvent() {
        LocalDate today = LocalDate.now();
        LocalDate later = today.minusDays(20);
        // Five days ahead but three years back: the next anniversary is in 5 days, while the total
        // counts the whole span since that date.
        LocalDate soon = today.plusDays(5).minusYears(3);
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "入职", day(later), "d"));
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "结婚", day(soon), "d"));
        click(R.id.id_countdown);
        View first = item(R.id.id_listview_countdown, 0);
        View second = item(R.id.id_listview_countdown, 1);
        // The list sorts by days to the next anniversary, so the 5-day event comes before the one
        // 20 days past.
        assertEquals("结婚", ((TextView) first.findViewById(R.id.id_title)).getText().toString());
        assertEquals("5天", ((TextView) first.findViewById(R.id.id_nextday)).getText().toString());
        assertEquals(ChronoUnit.DAYS.between(soon, today) + "天", ((TextView) first.findViewById(R.id.id_allday)).getText().toString());
        assertEquals("20天", ((TextView) second.findViewById(R.id.id_allday)).getText().toString());
        // An anniversary already passed this year moves to next year; near New Year, a start date
        // 20 days back falls in the previous year, so this year's anniversary is still ahead.
        LocalDate next = later.withYear(today.getYear()).isBefore(today) ? later.withYear(today.getYear() + 1) : later.withYear(today.getYear());
        assertEquals(ChronoUnit.DAYS.between(today, next) + "天", ((TextView) second.findViewById(R.id.id_nextday)).getText().toString());

        first.performClick();
        RememberActivity remember = Robolectric.buildActivity(RememberActivity.class, started()).setup().get();
        // The detail screen repeats the row's next-anniversary count.
        assertEquals("距离下一个纪念日还有5天", ((TextView) remember.findViewById(R.id.id_nextday)).getText().toString());
    }

    static int nextday(View row) {
        // Turns a label such as "5天" into the integer 5.
        return Integer.parseInt(((TextView) row.findViewById(R.id.id_nextday)).getText().toString().replace("天", ""));
    }

    @Test
    public void countdownListReadsOneDigitMonthsAndDays() {
        LocalDate today = LocalDate.now();
        // These dates have one-digit months and days without padding, unlike those made by day().
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "入学", "2020年1月5日", "d"));
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "毕业", "2019年12月5日", "d"));
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "搬家", "2021年3月15日", "d"));
        // A TwiceBean row marks the event as one-time; its date has passed, so it goes to history
        // and the list keeps only two rows.
        TwiceBeanSqlUtil.getInstance().add(new TwiceBean(null, "搬家"));
        click(R.id.id_countdown);
        assertEquals(2, count(R.id.id_listview_countdown));
        View first = item(R.id.id_listview_countdown, 0);
        View second = item(R.id.id_listview_countdown, 1);
        // the next anniversary comes first
        assertTrue(nextday(first) < nextday(second));
        // The expected total depends on which event sorts first, because that depends on today's
        // date.
        LocalDate start = ((TextView) first.findViewById(R.id.id_title)).getText().toString().equals("入学")
                ? LocalDate.of(2020, 1, 5) : LocalDate.of(2019, 12, 5);
        assertEquals(ChronoUnit.DAYS.between(start, today) + "天", ((TextView) first.findViewById(R.id.id_allday)).getText().toString());
        click(R.id.id_history);
        ListView list = Robolectric.buildActivity(TwiceHistoryActivity.class, started()).setup().get().findViewById(R.id.id_listview);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("搬家"));
    }

    @Test
    public void oneTimeReminderMovesToHistoryOncePassed() {
        LocalDate today = LocalDate.now();
        // A one-time event from yesterday has passed, while one early next year is still ahead.
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "考试", day(today.minusDays(1)), "d"));
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "旅行", day(LocalDate.of(today.getYear() + 1, 1, 5)), "d"));
        TwiceBeanSqlUtil.getInstance().add(new TwiceBean(null, "考试"));
        TwiceBeanSqlUtil.getInstance().add(new TwiceBean(null, "旅行"));
        click(R.id.id_countdown);
        assertEquals(1, count(R.id.id_listview_countdown));
        assertEquals("旅行", ((TextView) item(R.id.id_listview_countdown, 0).findViewById(R.id.id_title)).getText().toString());
        // The history button shows only when some one-time event has passed.
        assertEquals(View.VISIBLE, view(R.id.id_history).getVisibility());
        click(R.id.id_history);
        TwiceHistoryActivity history = Robolectric.buildActivity(TwiceHistoryActivity.class, started()).setup().get();
        ListView list = history.findViewById(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("考试"));
    }

    @Test
    public void deleteEventAsksAndRemovesItsReminder() {
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "旅行", day(LocalDate.now().plusDays(3)), "d"));
        TwiceBeanSqlUtil.getInstance().add(new TwiceBean(null, "旅行"));
        click(R.id.id_countdown);
        item(R.id.id_listview_countdown, 0).findViewById(R.id.id_del).performClick();
        // Confirming removes both the event and its one-time marker.
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(RememberBeanSqlUtil.getInstance().searchOne("旅行"));
        assertNull(TwiceBeanSqlUtil.getInstance().searchOne("旅行"));
        // With nothing left, the history button hides and the empty-state add image shows again.
        assertEquals(View.GONE, view(R.id.id_history).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.id_add_countdown_img).getVisibility());
    }

    @Test
    public void nonMemberPastFreeCountGetsMembershipOffer() {
        click(R.id.id_countdown);
        click(R.id.id_add_cutdown_day);
        // With no events saved, adding opens the editor directly.
        assertEquals(AddRememberActivity.class.getName(), started().getComponent().getClassName());
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, "旅行", day(LocalDate.now()), "d"));
        click(R.id.id_add_cutdown_day);
        // With one event saved, a non-member gets the membership offer dialog instead of the
        // editor.
        assertNull(started());
        press(DialogInterface.BUTTON_POSITIVE);
        PayVIPActivity pay = Robolectric.buildActivity(PayVIPActivity.class, started()).setup().get();
        pay.findViewById(R.id.id_pay).performClick();
        // Payment fails in this environment, so the user stays a non-member and the next add shows
        // the offer again.
        assertEquals("支付服务不可用，未能开通会员", ShadowToast.getTextOfLatestToast());
        click(R.id.id_add_cutdown_day);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Declining the offer still opens the editor.
        assertEquals(AddRememberActivity.class.getName(), started().getComponent().getClassName());
    }
}
