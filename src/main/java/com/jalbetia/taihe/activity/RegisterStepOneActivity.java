/*
 * Second registration screen: it collects a password, a confirmation and a nickname, then posts
 * CreateUser with the phone number and SMS code passed in from RegisterActivity. A shared watcher
 * enables Next only when both password fields hold text and the nickname takes more than 3 bytes
 * in GBK. The tap then requires at least 2 trimmed characters in the nickname and matching
 * passwords. The password is sent as MD5Encryption.getPassword32 output. On success a
 * "register_success" broadcast carrying the phone and the entered password goes out before the
 * screen finishes.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.util.EditLenthInputFilter;
import com.drasalin.encryption.MD5Encryption;
import com.drasalin.listener.OnInputFinishListener;
import com.drasalin.request.JsonCallback;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.PopUtil;
import com.drasalin.view.PasswordPopupWindow;

import java.io.UnsupportedEncodingException;

import okhttp3.Request;
import okhttp3.Response;

public class RegisterStepOneActivity extends BaseActivity {
    //输入密码框
    private EditText et_pwd;
    //确认密码框
    private EditText et_comfirm_pwd;
    //下一步
    private TextView tv_next;

    //传递过来的电话
    private String tell;
    //传递过来的验证码
    private String smsPwd;
    //密码
    private String password;
    //确认密码
    private String againPassword;
    //昵称
    private String nickName;
    private PasswordPopupWindow passwordPopupWindow;
    private PasswordPopupWindow againPasswordPopupWindow;
    private EditText et_nickname;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_register_next_step;
    }

    @Override
    protected void initView(View view) {
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        et_comfirm_pwd = (EditText) view.findViewById(R.id.et_comfirm_pwd);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_next.setEnabled(false);
        et_nickname = (EditText) view.findViewById(R.id.et_nickname);
    }

    @Override
    protected void setListener() {
        tv_next.setOnClickListener(this);
        et_pwd.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterTextChang();
            }
        });
        et_comfirm_pwd.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterTextChang();
            }
        });
        et_nickname.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterTextChang();
            }
        });
    }

    /**
     * Shared by all three watchers, so every edit re-evaluates the same rule. Example: the
     * nickname "ab" is 2 GBK bytes and keeps Next off, while "ab12" is 4 bytes and enables it; two
     * Chinese characters are also 4 bytes. If GBK is unsupported, the exception is only printed
     * and Next keeps its previous state.
     */
    private void afterTextChang() {
        String pwd = et_pwd.getText().toString();
        String comfrimPwd = et_comfirm_pwd.getText().toString();
        String nickName = et_nickname.getText().toString();
        try {
            if (pwd.length() > 0 && comfrimPwd.length() > 0 && nickName.getBytes("GBK").length > 3) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.registered);
        // The extras from RegisterActivity are read once here and reused by every CreateUser
        // request.
        tell = getIntent().getStringExtra("tell");
        smsPwd = getIntent().getStringExtra("sms_pwd");
        InputFilter[] inputFilters = {new EditLenthInputFilter(16)};
        // The nickname field gets an EditLenthInputFilter built with 16.
        et_nickname.setFilters(inputFilters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The nickname is stored here because requestCreateUser reads this field, not the
                // EditText. This check counts trimmed characters, while the watcher counts
                // untrimmed GBK bytes, so a name padded with spaces can enable Next and still be
                // rejected here.
                nickName = et_nickname.getText().toString().trim();
                if (nickName.length() < 2) {
                    PopUtil.toast(context, R.string.nickname_too_short);
                } else {
                    requestCreateUser();
                }
                break;
        }
    }

    //显示弹框
    private void showPasswordPopupWindow() {
        if (passwordPopupWindow == null) {
            passwordPopupWindow = new PasswordPopupWindow.Builder(context, inflate(R.layout.pw_password)).setPasswordEditTextId(R.id.passwordEditText).setCloseId(R.id.iv_close).build();
            passwordPopupWindow.setOnInputFinishListener(new OnInputFinishListener() {
                @Override
                public void onInputFinish(String text) {
                    password = text;
                    passwordPopupWindow.dismiss();
                    showAgainPasswordPopupWindow();
                }
            });
        }
        passwordPopupWindow.showAtCenter(this);

    }

    private void showAgainPasswordPopupWindow() {
        if (againPasswordPopupWindow == null) {
            againPasswordPopupWindow = new PasswordPopupWindow.Builder(context, inflate(R.layout.pw_password_again)).setPasswordEditTextId(R.id.againPasswordEditText).setCloseId(R.id.iv_close).build();
            againPasswordPopupWindow.setOnInputFinishListener(new OnInputFinishListener() {
                @Override
                public void onInputFinish(String text) {
                    againPassword = text;
                    againPasswordPopupWindow.dismiss();
                    if (againPassword.equals(password)) {
                        PopUtil.toast(context, getString(R.string.complete_application_registration));
                    } else {
                        PopUtil.toast(context, getString(R.string.two_password_is_not_consistent_please_apply_again));
                    }
                }
            });
        }
        againPasswordPopupWindow.showAtCenter(this);
    }

    /**
     * 下一步注册
     */
    private void requestCreateUser() {
        // Both inputs are trimmed, so surrounding spaces are neither checked nor sent. The empty
        // checks run before the comparison, and each case shows its own toast.
        final String pwd = et_pwd.getText().toString().trim();
        String comfirmPwd = et_comfirm_pwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            PopUtil.toast(context, R.string.please_pwd);
        } else if (TextUtils.isEmpty(comfirmPwd)) {
            PopUtil.toast(context, R.string.please_input_comfirm_pwd);
        } else if (pwd.equals(comfirmPwd)) {
            // Only the MD5 form of the password goes to the server, together with the phone, the
            // SMS code and the nickname stored on the Next tap.
            PostRequest postRequest = OkHttpUtils.post("http://api.example:33397/api/Account/CreateUser").tag(this)
                    .params("tel", tell)
                    .params("pwd", MD5Encryption.getPassword32(pwd))
                    .params("smscode", smsPwd)
                    .params("nickname", nickName);
            postRequest.execute(new JsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                @Override
                public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                    if (commonStringBean.getCodeState() == 1) {
                        PopUtil.toast(context, commonStringBean.getMessage());
                        // The broadcast lets listening screens such as RegisterActivity close. The
                        // bundle carries the phone and the trimmed plain password, not the MD5
                        // form.
                        Bundle bundle = new Bundle();
                        bundle.putString("tell", tell);
                        bundle.putString("pwd", pwd);
                        sendCommonBroadcast("register_success", bundle);
                        finish();
                    } else {
                        PopUtil.toast(context, commonStringBean.getMessage());
                    }
                }
            });
        } else {
            PopUtil.toast(context, R.string.passwords_dont_match);
        }
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        switch (identifyCode) {
            // Closes on a "register_success" broadcast as well; after its own success this screen
            // has already called finish() directly.
            case "register_success":
                finish();
                break;
        }
    }
}
