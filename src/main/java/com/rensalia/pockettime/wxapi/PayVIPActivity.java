/*
 * The membership screen that noVIP and the settings tab open. It shows whether the user is a member;
 * buying goes through YYPaySDK, whose stand-in sells nothing, so the pay button says that the
 * purchase did not go through.
 */
package com.rensalia.pockettime.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.rensalia.pockettime.R;
import com.youyi.yyviewsdklibrary.YYSDK;

public class PayVIPActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mIdState;
    private TextView mIdPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_vip);
        initView();
        mIdState.setText(YYPaySDK.getVip(this) ? "您已是会员" : "您还不是会员");
    }

    @Override
    public void onClick(View v) {
        if (!YYPaySDK.getVip(this)) {
            YYSDK.toast(YYSDK.YToastEnum.err, "支付服务不可用，未能开通会员");
        }
    }

    private void initView() {
        mIdState = findViewById(R.id.id_state);
        mIdPay = findViewById(R.id.id_pay);
        mIdPay.setOnClickListener(this);
    }
}
