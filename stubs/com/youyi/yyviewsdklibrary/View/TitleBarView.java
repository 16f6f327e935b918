// Stand-in for the unpublished view library com.youyi.yyviewsdklibrary: a title bar with a back arrow,
// the title given by the layout's android:text and an optional menu text, each reporting its click;
// without a listener the back arrow closes the screen.
package com.youyi.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }

    private final TextView back, title, menu;
    private onItemClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        back = addText("〈", 0);
        title = addText(null, 1);
        title.setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        menu = addText(null, 0);
    }

    private TextView addText(String text, float weight) {
        final TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(18);
        view.setPadding(24, 0, 24, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    if (v == back && getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                } else if (v == back) {
                    listener.onBackClick(v);
                } else if (v == title) {
                    listener.onTitleClick(v);
                } else {
                    listener.onMenuClick(v);
                }
            }
        });
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setMenu(String text) {
        menu.setText(text);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
