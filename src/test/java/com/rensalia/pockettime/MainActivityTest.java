package com.rensalia.pockettime;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.rensalia.pockettime.Activity.MainActivity;
import com.rensalia.pockettime.Fragment.DayFragment;
import com.rensalia.pockettime.Fragment.ToolsFragment;
import com.rensalia.pockettime.wxapi.PaySettingFragment;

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
}
