/*
 * First registration screen: it takes an 11-digit phone number, requests an SMS code for it, and
 * then has the server check the number and code before opening RegisterStepOneActivity with both
 * values. Text watchers unlock the controls in order. The code button enables at 11 characters,
 * the code field only after that button passes the mobile check, and Next when both fields hold
 * text. The screen finishes itself when a "register_success" broadcast arrives, which
 * RegisterStepOneActivity sends after creating the account.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.manager.SpannableStringManager;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.PopUtil;
import com.drasalin.util.RegexUtil;
import com.drasalin.view.VerifyCodeTextView;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    // 电话号码
    private EditText et_phone;

    // 验证码
    private EditText et_vcode;

    // 下一步
    private TextView tv_next;
    // 声明
    private TextView tv_prompt;

    /**
     * Code button. start() begins its countdown before the request is sent, and reset() ends the
     * countdown when the server answers with codeState 0.
     */
    private VerifyCodeTextView verifyCodeTextView;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(View view) {
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_vcode = (EditText) view.findViewById(R.id.et_vcode);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        verifyCodeTextView = (VerifyCodeTextView) view.findViewById(R.id.verifyCodeTextView);
        // All three controls start disabled; the watchers set up in setListener turn them on step
        // by step.
        tv_next.setEnabled(false);
        verifyCodeTextView.setEnabled(false);
        et_vcode.setEnabled(false);
    }

    @Override
    protected void setListener() {
        et_phone.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any length other than 11 also disables the code field and Next, so changing the
                // number means tapping the code button again before the code field reopens.
                if (et_phone.length() == 11) {
                    verifyCodeTextView.setEnabled(true);
                } else {
                    verifyCodeTextView.setEnabled(false);
                    et_vcode.setEnabled(false);
                    tv_next.setEnabled(false);
                }
            }
        });
        // Registered after the length watcher, so it runs second. With text in both fields it
        // enables Next again even when the number is not 11 characters; the Next tap repeats the
        // mobile check.
        et_phone.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String vcode = et_vcode.getText().toString();
                String phone = et_phone.getText().toString();
                if (phone.length() > 0 && vcode.length() > 0) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }
        });
        et_vcode.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String vcode = et_vcode.getText().toString();
                String phone = et_phone.getText().toString();
                if (phone.length() > 0 && vcode.length() > 0) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }
        });
        // A wrong length and a failed RegexUtil.checkMobile show the same toast. Only a number
        // passing both checks unlocks the code field and sends the code request.
        verifyCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = et_phone.getText().toString();
                if (et_phone.length() == 11) {
                    if (RegexUtil.checkMobile(account)) {
                        et_vcode.setEnabled(true);
                        requestVerificationCode();
                    } else {
                        PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                    }
                } else {
                    PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                }
            }
        });
        tv_next.setOnClickListener(this);
    }

    /**
     * Starts the countdown first, then asks the server to send a code to the trimmed number.
     */
    private void requestVerificationCode() {
        verifyCodeTextView.start();

        GetRequest getRequest = OkHttpUtils.get("http://api.example:33397/api/Account/GetSmsCode").tag(this)
                .params("tel", et_phone.getText().toString().trim());
        getRequest.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class, false) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                // codeState 0 resets the countdown so the button can be tapped again; any other
                // value keeps it running. Both paths toast the server's message.
                if (commonStringBean.getCodeState() == 0) {
                    verifyCodeTextView.reset();
                    PopUtil.toast(context, commonStringBean.getMessage());
                } else {
                    PopUtil.toast(context, commonStringBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.registered);

        //需要显示的内容
        String str1 = getString(R.string.registration_is_representative);
        String str2 = getString(R.string.taihe_square_startup_hubs_user_agreement);
        String str = str1 + str2;

        // The prompt is the statement followed by the agreement title. The whole text is sized 13
        // and the statement is colored c7. Only the title span, from str1.length() to the end, is
        // colored c3 and opens UserAgreementActivity when tapped.
        SpannableStringManager spannableStringManager = new SpannableStringManager(str);
        spannableStringManager.setTextSize(0, str.length(), 13)
                .setTextColor(0, str1.length(), getResources().getColor(R.color.c7))
                .setTextColor(str1.length(), str.length(), getResources().getColor(R.color.c3))
                .setTextClick(str1.length(), str.length(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, UserAgreementActivity.class).putExtra("service_agreement_id", "service_agreement"));
                    }
                });
        tv_prompt.setText(spannableStringManager.getSpannableStringBuilder());

        //设置点击事件必须得设置setMovementMethod,不然点击无效
        tv_prompt.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // 下一步
                if (RegexUtil.checkMobile(et_phone.getText().toString().trim())) {
                    // The server must accept the number and code pair before the next screen
                    // opens.
                    requestUserCodeState();
                } else {
                    PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                }
                break;
        }
    }

    private void requestUserCodeState() {
        GetRequest getRequest = OkHttpUtils.get("http://api.example:33397/api/Account/GetUserCodeState").tag(this)
                .params("tell", et_phone.getText().toString().trim())
                .params("code", et_vcode.getText().toString().trim());
        getRequest.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                // On codeState 1 the same trimmed phone and code are passed on as the "tell" and
                // "sms_pwd" extras, which RegisterStepOneActivity reads in initValue.
                if (responseBean.getCodeState() == 1) {
                    Intent intent = new Intent(context, RegisterStepOneActivity.class);
                    intent.putExtra("tell", et_phone.getText().toString().trim());
                    intent.putExtra("sms_pwd", et_vcode.getText().toString().trim());
                    startActivity(intent);
                } else {
                    PopUtil.toast(context, responseBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        switch (identifyCode) {
            // Closes once the account exists, so pressing Back from later screens does not return
            // to this one.
            case "register_success":
                finish();
                break;
        }
    }
}
