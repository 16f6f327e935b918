/*
 * A focus countdown: "title" names it and "time" gives its length in minutes. The remaining time is
 * shown as mm:ss and ticks every second; the stop button cancels it and closes the screen.
 */
package com.rensalia.pockettime.Activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.rensalia.pockettime.R;
import com.youyi.yyviewsdklibrary.YYSDK;

public class TomatoActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mIdTitle;
    private TextView mIdTime;
    private TextView mIdStop;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomato);
        initView();
        mIdTitle.setText(getIntent().getStringExtra("title"));
        // "time" must be a whole number of minutes; "25" gives 25 × 60 × 1000 = 1,500,000 ms. It
        // is shown once before the timer starts, so the full length appears at once.
        long ms = Long.parseLong(getIntent().getStringExtra("time")) * 60 * 1000;
        showTime(ms);
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                YYSDK.toast(YYSDK.YToastEnum.warn, "专注完成！");
            }
        }.start();
    }

    private void showTime(long ms) {
        // Rounds up to whole seconds: 1,499,400 ms gives 1500 s, "25:00", and 800 ms still shows
        // "00:01", so zero appears only from onFinish. Minutes past 99 take more digits, as in
        // "120:00".
        long s = (ms + 999) / 1000;
        mIdTime.setText(String.format("%02d:%02d", s / 60, s % 60));
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks and the finish toast once the screen is gone, whether the stop button
        // closed it or something else did.
        countDownTimer.cancel();
    }

    private void initView() {
        mIdTitle = findViewById(R.id.id_title);
        mIdTime = findViewById(R.id.id_time);
        mIdStop = findViewById(R.id.id_stop);
        mIdStop.setOnClickListener(this);
    }
}
