/*
 * The settings tab: shows the membership state and opens PayVIPActivity.
 */
package com.rensalia.pockettime.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensalia.pockettime.R;
import com.rensalia.pockettime.Util.ActivityUtil;

public class PaySettingFragment extends Fragment implements View.OnClickListener {

    private TextView mIdState;
    private TextView mIdVip;
    /**
     * Set by the one-argument constructor, then replaced in onAttach by the attached context.
     */
    private Context mContext;

    public PaySettingFragment() {}

    public PaySettingFragment(Context mContext) {this.mContext = mContext;}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Also serves when the system rebuilds the fragment with the no-argument constructor.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        // Read on every start, so the state is current again after returning from the membership
        // screen; with the shown YYPaySDK, getVip is false and the text is always 未开通.
        super.onStart();
        mIdState.setText(YYPaySDK.getVip(mContext) ? "会员状态：已开通" : "会员状态：未开通");
    }

    @Override
    public void onClick(View v) {
        // mContext is the host set in onAttach, so this also works after the fragment is rebuilt
        // with no arguments.
        ActivityUtil.skipActivity(mContext, PayVIPActivity.class);
    }

    private void initView(View rootView) {
        // id_vip is the only view given this listener, so onClick needs no view check.
        mIdState = rootView.findViewById(R.id.id_state);
        mIdVip = rootView.findViewById(R.id.id_vip);
        mIdVip.setOnClickListener(this);
    }
}
