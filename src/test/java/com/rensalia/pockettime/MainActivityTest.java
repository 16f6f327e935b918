/*
 * Drives the app under Robolectric with Chinese (China) resources, through MainActivity's bottom
 * navigation. Each test builds a fresh MainActivity and reads the fragment in id_main_framelayout
 * through shown, which first runs queued main-thread work so that fragment changes have been
 * applied. The tests check that there are three tabs and that each shows the right fragment. They
 * check the day tab's date and year progress against java.time. They check that the settings tab
 * reports a non-member and opens PayVIPActivity.
 */
package com.rensalia.pockettime;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.rensalia.pockettime.Activity.MainActivity;
import com.rensalia.pockettime.Fragment.DayFragment;
import com.rensalia.pockettime.Fragment.ToolsFragment;
import com.rensalia.pockettime.wxapi.PaySettingFragment;
import com.rensalia.pockettime.wxapi.PayVIPActivity;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        // Pending fragment changes run on the main looper; idling it applies them before the
        // lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }

    @Test
    public void threeTabsSwitchBetweenDayToolsAndSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(3, navigation.getMenu().size());
        assertTrue(shown(activity) instanceof DayFragment);
        navigation.setSelectedItemId(R.id.id_tools);
        assertTrue(shown(activity) instanceof ToolsFragment);
        navigation.setSelectedItemId(R.id.id_setting);
        assertTrue(shown(activity) instanceof PaySettingFragment);
    }

    @Test
    public void dayTabShowsTodayAndYearProgress() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Called only to run pending work, so DayFragment's onStart has filled the views.
        shown(activity);
        LocalDate today = LocalDate.now();
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
                ((TextView) activity.findViewById(R.id.id_date)).getText().toString());
        ProgressBar progress = activity.findViewById(R.id.id_progress);
        // Passes only when getDaysInYear agrees with LocalDate's year length, 365 or 366.
        assertEquals(today.lengthOfYear(), progress.getMax());
        assertEquals(today.getDayOfYear(), progress.getProgress());
    }

    @Test
    public void settingsTabShowsNonMemberAndOpensMembership() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_setting);
        shown(activity);
        assertEquals("会员状态：未开通", ((TextView) activity.findViewById(R.id.id_state)).getText().toString());
        activity.findViewById(R.id.id_vip).performClick();
        // The click started PayVIPActivity through an intent; building from that intent runs the
        // activity's full setup as the click would.
        PayVIPActivity pay = Robolectric.buildActivity(PayVIPActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Non-member because the shown YYPaySDK.getVip returns false.
        assertEquals("您还不是会员", ((TextView) pay.findViewById(R.id.id_state)).getText().toString());
    }
}
