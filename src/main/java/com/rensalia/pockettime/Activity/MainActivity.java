/*
 * Hosts three tab fragments under a bottom navigation bar and swaps the chosen one into the frame
 * layout when a tab is selected. onCreate binds the views, then setMenu creates each fragment
 * once, registers the selection listener and selects the day tab, which puts the day fragment on
 * screen first.
 */
package com.rensalia.pockettime.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.rensalia.pockettime.Fragment.DayFragment;
import com.rensalia.pockettime.Fragment.ToolsFragment;
import com.rensalia.pockettime.R;
import com.rensalia.pockettime.wxapi.PaySettingFragment;

public class MainActivity extends AppCompatActivity {

    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;

    /**
     * Each fragment is created once in setMenu and reused, so switching tabs swaps the shown
     * fragment without building a new one.
     */
    private DayFragment dayFragment;
    private ToolsFragment toolsFragment;
    private PaySettingFragment settingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must come before setMenu, which uses mNavigation.
        initView();
        setMenu();
    }

    private void setMenu() {
        dayFragment = new DayFragment(this);
        settingFragment = new PaySettingFragment(this);
        toolsFragment = new ToolsFragment(this);

        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_day:
                        // commitAllowingStateLoss lets the transaction go through even after the
                        // activity state has been saved, where commit would throw.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, dayFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_tools:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, toolsFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_setting:

                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, settingFragment).commitAllowingStateLoss();
                        break;

                }
                // Returning true marks the tapped item as selected in the bar.
                return true;
            }
        });
        // This must follow the listener registration, because selecting the item fires the
        // listener, and that is what shows the day fragment at start.
        mNavigation.setSelectedItemId(R.id.id_day);
    }

    private void initView() {
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }

}
