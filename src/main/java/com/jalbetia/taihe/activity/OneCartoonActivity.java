/*
 * Shows the user's digital card number from the UserBean extra under a fixed card label, and hides
 * the common top bar in favour of its own back icon. The password button forwards the same
 * UserBean to SetUpToPayThePasswordActivity. This screen closes itself when a broadcast reports
 * that the card password was set.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.UserBean;
import com.jalbetia.taihe.constant.SerializableConstant;

public class OneCartoonActivity extends BaseActivity {

    private TextView tv_card_name;
    private TextView tv_card_number;
    private ImageView iv_back;
    private Button btn_setting_pay_password;
    private UserBean userBean;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_one_cartoon;
    }

    @Override
    protected void initView(View view) {
        tv_card_name = (TextView) view.findViewById(R.id.tv_card_name);
        tv_card_number = (TextView) view.findViewById(R.id.tv_card_number);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        btn_setting_pay_password = (Button) view.findViewById(R.id.btn_setting_pay_password);

    }

    @Override
    protected void setListener() {
        btn_setting_pay_password.setOnClickListener(this);
        // A separate back icon is wired up because setTopGone hides the shared top bar.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void initValue() {
        setTopGone();

        // The UserBean is kept in a field so the password button can pass the same object on.
        userBean = (UserBean) getIntent().getSerializableExtra(SerializableConstant.USER);

        tv_card_number.setText(userBean.getData().getCardno());

        tv_card_name.setText(R.string.digital_virtual_card);
    }

    @Override
    public void onClick(View v) {
        // Only the password button is routed here; any other view id does nothing.
        switch (v.getId()) {
            case R.id.btn_setting_pay_password:
                Intent intent = new Intent(context, SetUpToPayThePasswordActivity.class);
                intent.putExtra(SerializableConstant.USER, userBean);
                startActivity(intent);

                break;

        }
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // Calling equals on the constant keeps a null identifyCode from throwing. After the
        // password is set successfully, this screen finishes so the user does not return to it.
        if ("set_up_one_card_pwd_success".equals(identifyCode)) {
            finish();
        }
    }
}
