/*
 * Lets a logged-in user change their password from three fields: old password, new password and
 * its confirmation. The confirm button is enabled only while all three fields are non-empty, and
 * that is checked after every edit in any of them. On confirm, the new password must equal the
 * confirmation. Both passwords are then hashed with MD5Encryption.getPassword32 and posted with
 * the user's phone number. Success clears the stored user and authorization, broadcasts the logout
 * and sends the user to the login screen.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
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

public class ModificationPwdActivity extends BaseActivity {
    private EditText et_old_pwd, et_new_pwd, et_comfirm_pwd;
    private TextView tv_forget_pwd, tv_comfirm;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_modification_pwd;
    }

    @Override
    protected void initView(View view) {
        et_old_pwd = (EditText) view.findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) view.findViewById(R.id.et_new_pwd);
        et_comfirm_pwd = (EditText) view.findViewById(R.id.et_comfirm_pwd);
        tv_forget_pwd = (TextView) view.findViewById(R.id.tv_forget_pwd);
        tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
        // Disabled at start because all fields are empty and the watchers react only to later
        // edits.
        tv_comfirm.setEnabled(false);
    }

    @Override
    protected void setListener() {
        // The same check is attached to each of the three fields, so typing in any one
        // re-evaluates all three. For example, clearing the old password disables the button even
        // when both new fields are filled.
        et_comfirm_pwd.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String oldPwd = et_old_pwd.getText().toString();
                String newPwd = et_new_pwd.getText().toString();
                String comfirmPwd = et_comfirm_pwd.getText().toString();
                if (oldPwd.length() > 0 && newPwd.length() > 0 && comfirmPwd.length() > 0) {
                    tv_comfirm.setEnabled(true);
                } else {
                    tv_comfirm.setEnabled(false);
                }
            }
        });
        et_new_pwd.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String oldPwd = et_old_pwd.getText().toString();
                String newPwd = et_new_pwd.getText().toString();
                String comfirmPwd = et_comfirm_pwd.getText().toString();
                if (oldPwd.length() > 0 && newPwd.length() > 0 && comfirmPwd.length() > 0) {
                    tv_comfirm.setEnabled(true);
                } else {
                    tv_comfirm.setEnabled(false);
                }
            }
        });
        et_old_pwd.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String oldPwd = et_old_pwd.getText().toString();
                String newPwd = et_new_pwd.getText().toString();
                String comfirmPwd = et_comfirm_pwd.getText().toString();
                if (oldPwd.length() > 0 && newPwd.length() > 0 && comfirmPwd.length() > 0) {
                    tv_comfirm.setEnabled(true);
                } else {
                    tv_comfirm.setEnabled(false);
                }
            }
        });
        tv_comfirm.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.modification_pwd);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                String oldPwd = et_old_pwd.getText().toString();
                String newPwd = et_new_pwd.getText().toString();
                String comfirmPwd = et_comfirm_pwd.getText().toString();
                // This is an exact String comparison: "abc" and "abc " differ, so a trailing space
                // shows the mismatch toast and sends nothing.
                if (newPwd.equals(comfirmPwd)) {
                    requestComfirmPwd(oldPwd, newPwd);
                } else {
                    PopUtil.toast(context, R.string.passwords_dont_match);
                }
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(context, ForgotPasswordActivity.class));
                break;
        }
    }

    /**
     * Both passwords are sent as their getPassword32 hashes, never as typed, and the server
     * answers with codeState 1 on success.
     */
    private void requestComfirmPwd(String oldPwd, String newPwd) {
        OkHttpUtils.post("http://api.example:33397/api/Account/UpdateUserPwd")
                .tag(this)
                .params("tel", getMyApplication().getUser_2().getData().getTel())
                .params("oldpwd", MD5Encryption.getPassword32(oldPwd))
                .params("newpwd", MD5Encryption.getPassword32(newPwd))
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean loginBean, Request request, @Nullable Response response) {
                        if (loginBean.getCodeState() == 1) {
                            PopUtil.toast(context, loginBean.getMessage());
                            // Password changed: drop the stored session and force a fresh login
                            getMyApplication().setUser(null);
                            getMyApplication().setFirstAuthed(null);
                            getZSharedPreferences().putJsonBean("user", null);
                            getZSharedPreferences().putString("authed", null);
                            // The logout broadcast goes out first, then the
                            // password_modify_success broadcast, and only after both is the login
                            // screen opened and this activity finished.
                            sendLogoutBroadcast();
                            sendCommonBroadcast("password_modify_success");
                            jumpToLogin();
                            finish();
                        } else {
                            // A failed change keeps the session and the typed fields, showing only
                            // the server message.
                            PopUtil.toast(context, loginBean.getMessage());
                        }
                    }
                });
    }


}
