/*
 * Second step of a password reset: it takes the phone number passed in the launching intent under
 * "tell", lets the user type a new password twice, and posts the number with the encoded password
 * to the account service. Two text watchers keep the confirm button enabled only while both fields
 * hold text. The click handler then re-checks emptiness and equality before any request is sent.
 * On a success code the activity returns RESULT_OK to its caller and finishes; otherwise the
 * server message is shown and the user stays on the screen.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.encryption.MD5Encryption;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 忘记密码第二个界面
 */
public class ForgotPasswordTwoActivity extends BaseActivity {

    private TextView tv_confirm;
    private EditText et_new_password, et_confirm_password;

    /**
     * Phone number of the account being reset, read from the intent in initValue and sent as the
     * "tel" parameter; it stays null if the extra is absent.
     */
    private String tel;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_forgot_password_two;
    }

    @Override
    protected void initView(View contentView) {

        et_new_password = (EditText) contentView.findViewById(R.id.et_new_password);
        et_confirm_password = (EditText) contentView.findViewById(R.id.et_confirm_password);
        tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        // Starts disabled because both fields start empty; the watchers below turn it on.
        tv_confirm.setEnabled(false);
    }

    @Override
    protected void setListener() {
        tv_confirm.setOnClickListener(this);
        // Both watchers run the same check so that editing either field re-evaluates the button;
        // with only one, clearing the other field would leave the button enabled. For example, new
        // "abc" and confirm "" give lengths 3 and 0, so the button is disabled.
        et_new_password.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newPsw = et_new_password.getText().toString();
                String confirmPsw = et_confirm_password.getText().toString();
                if (newPsw.length() > 0 && confirmPsw.length() > 0) {
                    tv_confirm.setEnabled(true);
                } else {
                    tv_confirm.setEnabled(false);
                }
            }
        });
        et_confirm_password.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newPsw = et_new_password.getText().toString();
                String confirmPsw = et_confirm_password.getText().toString();
                if (newPsw.length() > 0 && confirmPsw.length() > 0) {
                    tv_confirm.setEnabled(true);
                } else {
                    tv_confirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.forgot_password);
        // The key "tell" must match what the launching screen puts; a missing extra yields null
        // here.
        tel = getIntent().getStringExtra("tell");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                requestUpdateUserPwd();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void requestUpdateUserPwd() {
        String newPassword = et_new_password.getText().toString();
        String confirmPassword = et_confirm_password.getText().toString();
        // The empty checks come first so each missing field gets its own message, and equality is
        // tested only when both are filled. For example, "abc" against "abd" shows the mismatch
        // toast and sends nothing.
        if (TextUtils.isEmpty(newPassword)) {
            PopUtil.toast(context, R.string.new_password_cannot_be_empty);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            PopUtil.toast(context, R.string.confirm_password_cannot_be_empty);
        } else {
            if (!newPassword.equals(confirmPassword)) {
                PopUtil.toast(context, R.string.the_new_password_and_confirm_password_dont_match);
            } else {
                // Only the output of MD5Encryption.getPassword32 is sent, never the typed text;
                // tag(this) ties the request to this activity.
                OkHttpUtils.post("http://api.example:33397/api/Account/UpdateUserPwdByForget")//
                        .tag(this)//
                        .params("tel", tel)//
                        .params("pwd", MD5Encryption.getPassword32(newPassword))//
                        .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                            @Override
                            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                                // Code state 1 means success: the server message is shown,
                                // RESULT_OK tells the caller the reset is done, and finish closes
                                // this screen. Any other code keeps the screen open with the
                                // message.
                                if (commonStringBean.getCodeState() == 1) {
                                    PopUtil.toast(context, commonStringBean.getMessage());
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    PopUtil.toast(context, commonStringBean.getMessage());
                                }
                            }
                        });
            }
        }
    }
}
