/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code
 * and submits both. Text watchers keep the code button enabled only for an 11-character phone and
 * the next button only when both fields are non-empty. A successful check opens
 * ForgotPasswordTwoActivity with request code 2, and when that screen returns RESULT_OK this one
 * finishes too. The code request and the check request both parse a CommonStringBean and branch on
 * its codeState.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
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
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.PopUtil;
import com.drasalin.util.RegexUtil;
import com.drasalin.view.VerifyCodeTextView;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 忘记密码
 */

public class ForgotPasswordActivity extends BaseActivity {


    private EditText et_phone;
    private EditText et_vcode;
    private TextView tv_next;
    private VerifyCodeTextView verifyCodeTextView;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView(View view) {
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_vcode = (EditText) view.findViewById(R.id.et_vcode);

        tv_next = (TextView) view.findViewById(R.id.tv_next);
        verifyCodeTextView = (VerifyCodeTextView) view.findViewById(R.id.verifyCodeTextView);
        // Both buttons start disabled; only the text watchers in setListener enable them.
        tv_next.setEnabled(false);
        verifyCodeTextView.setEnabled(false);
    }

    @Override
    protected void setListener() {
        et_phone.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Length alone enables the code button, for example 10 digits leave it disabled
                // and 11 enable it; the number format is checked later, on click.
                if(et_phone.length()==11){
                    verifyCodeTextView.setEnabled(true);
                }else
                {
                    verifyCodeTextView.setEnabled(false);
                }
            }
        });
        // A second watcher on the phone field re-evaluates the next button; the matching watcher
        // on the code field keeps the button right when either field is edited.
        et_phone.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String vcode = et_vcode.getText().toString();
                String phone = et_phone.getText().toString();
                if(phone.length()>0 && vcode.length()>0){
                    tv_next.setEnabled(true);
                }else
                {
                    tv_next.setEnabled(false);
                }
            }
        });
        et_vcode.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String vcode = et_vcode.getText().toString();
                String phone = et_phone.getText().toString();
                if(phone.length()>0 && vcode.length()>0){
                    tv_next.setEnabled(true);
                }else
                {
                    tv_next.setEnabled(false);
                }
            }
        });
        verifyCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = et_phone.getText().toString();
                // RegexUtil.checkMobile must pass before any request is sent; otherwise only a
                // toast is shown.
                if (RegexUtil.checkMobile(account)) {
                    requestVerificationCode();
                } else {
                    PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                }
            }
        });
        tv_next.setOnClickListener(this);
    }
    /**
     * 获取验证码请求
     */
    private void requestVerificationCode() {
        // 开始倒计时
        verifyCodeTextView.start();
        // The countdown starts before the request is sent, and the phone number is trimmed for
        // this request.
        OkHttpUtils.get("http://app-server.example:33397/api/Account/GetSmsCode").tag(this)
                .params("tel", et_phone.getText().toString().trim())
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                        // When codeState is 0 the countdown is reset so a new code can be asked
                        // for at once; both branches show the server message.
                        if (responseBean.getCodeState()==0) {
                            // 重置
                            verifyCodeTextView.reset();
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.forgot_password);
    }

    @Override
    public void onClick(View view) {
        // Only the next button is handled; other ids fall through the switch without effect.
        switch (view.getId()){
            case R.id.tv_next:
                requestLoginForget();
                break;
        }
    }

    /**
     * 忘记密码第一阶段
     */
    private void requestLoginForget() {
        String tell = et_phone.getText().toString();
        String code = et_vcode.getText().toString();
        // The phone is checked before the code, so with both fields empty only the phone message
        // is shown.
        if (TextUtils.isEmpty(tell)) {
            PopUtil.toast(context, R.string.mobile_phone_number_cant_be_empty);
        } else if (TextUtils.isEmpty(code)) {
            PopUtil.toast(context, R.string.code_cant_be_empty);
        } else {
            OkHttpUtils.post("http://app-server.example:33397/api/Account/LoginForget").tag(this)
                    .params("tel", et_phone.getText().toString())
                    .params("code", et_vcode.getText().toString())
                    .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                        @Override
                        public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                            // Here a codeState of 1 moves on to step two; any other value shows
                            // the server message and stays on this screen.
                            if (responseBean.getCodeState()==1) {
                                Intent intent = new Intent(context,ForgotPasswordTwoActivity.class);
                                intent.putExtra("tell",et_phone.getText().toString() );
                                // Request code 2 pairs with the case checked in onActivityResult.
                                startActivityForResult(intent,2);
                            } else {
                                PopUtil.toast(context, responseBean.getMessage());
                            }
                        }
                    });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2 closes this screen, so the user leaves both reset
        // steps together; any other result keeps it open.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 2:
                    finish();
                    break;
            }
        }
    }
}
