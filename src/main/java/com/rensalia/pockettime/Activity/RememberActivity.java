/*
 * Shows one countdown event as its row passed it: the title, the date and the days to its next
 * anniversary ("nextday", a number string; 0 means today).
 */
package com.rensalia.pockettime.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.rensalia.pockettime.R;

public class RememberActivity extends AppCompatActivity {

    private TextView mIdTitle;
    private TextView mIdDay;
    private TextView mIdNextday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);
        initView();
        String nextday = getIntent().getStringExtra("nextday");
        mIdTitle.setText(getIntent().getStringExtra("title"));
        mIdDay.setText(getIntent().getStringExtra("day"));
        mIdNextday.setText(nextday.equals("0") ? "就是今天" : "距离下一个纪念日还有" + nextday + "天");
    }

    private void initView() {
        mIdTitle = findViewById(R.id.id_title);
        mIdDay = findViewById(R.id.id_day);
        mIdNextday = findViewById(R.id.id_nextday);
    }
}
