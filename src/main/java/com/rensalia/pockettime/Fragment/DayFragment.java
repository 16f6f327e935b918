/*
 * The first tab: today's date and how far through the year today is, counted against
 * ToolsFragment.getDaysInYear.
 */
package com.rensalia.pockettime.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rensalia.pockettime.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DayFragment extends Fragment {

    private TextView mIdDate;
    private ProgressBar mIdProgress;
    private TextView mIdPercent;
    private Context mContext;

    public DayFragment() {}

    public DayFragment(Context mContext) {this.mContext = mContext;}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once per created view and reused by every onStart.
        View rootView = inflater.inflate(R.layout.fragment_day, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        // Recomputed on every start, so the date and progress are current each time the tab is
        // shown again.
        super.onStart();
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR counts from 1, so the first day of the year shows progress 1.
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        // The bar's maximum is the year length that getDaysInYear gives for the current year.
        int days = ToolsFragment.getDaysInYear(calendar.get(Calendar.YEAR));
        mIdDate.setText(new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime()));
        mIdProgress.setMax(days);
        mIdProgress.setProgress(day);
        // Integer division truncates the percent: day 100 of a 365-day year gives 10000 / 365 =
        // 27%.
        mIdPercent.setText("今年已过去" + day + "天，共" + days + "天（" + day * 100 / days + "%）");
    }

    private void initView(View rootView) {
        mIdDate = rootView.findViewById(R.id.id_date);
        mIdProgress = rootView.findViewById(R.id.id_progress);
        mIdPercent = rootView.findViewById(R.id.id_percent);
    }
}
