/*
 * Logs in a field consultant by phone and password. The login row turns to color c3 and becomes
 * clickable only while the phone field holds exactly 11 characters. Otherwise it returns to its
 * original background and is disabled. On click, the password is trimmed and hashed with MD5, the
 * phone is checked for length and mobile format, and a POST sends both. On success, the returned
 * bean is stored in the application and in shared preferences, then the client list opens with
 * from set to people_marketing and this screen finishes.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AidBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.encryption.MD5Encryption;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.PopUtil;
import com.drasalin.util.RegexUtil;

import okhttp3.Request;
import okhttp3.Response;

public class AidLoginActivity extends BaseActivity {
    private EditText et_tell;
    private EditText et_password;
    private LinearLayout ll_aid_login;

    @Override protected int inflateMainLayoutId() {
        return R.layout.activity_aid_login;
    }

    @Override protected void initView(View view) {
        et_tell = (EditText) view.findViewById(R.id.et_tell);
        et_password = (EditText) view.findViewById(R.id.et_password);
        ll_aid_login = (LinearLayout) view.findViewById(R.id.ll_aid_login);
    }

    @Override protected void setListener() {
        ll_aid_login.setOnClickListener(this);
        // Captured before any text change, so the original background can be restored when the
        // length leaves 11.
        final Drawable defaultBg = ll_aid_login.getBackground();
        et_tell.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters, not digits. For example, 10 characters disable the row, 11
                // enable it, and 12 disable it again.
                if(et_tell.length() == 11){
                    ll_aid_login.setBackgroundResource(R.color.c3);
                    ll_aid_login.setEnabled(true);
                }else {
                    ll_aid_login.setBackgroundDrawable(defaultBg);
                    ll_aid_login.setEnabled(false);
                }
            }
        });
    }

    @Override protected void initValue() {
        setTopTitle("置业顾问登录");
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_aid_login:
                // The password is trimmed before hashing but the phone is not, so a leading space
                // counts toward the 11 characters.
                String md5Pass = MD5Encryption.getPassword32(et_password.getText().toString().trim());
                String aidTell = et_tell.getText().toString();
                // Length is checked again here, then the format is checked by RegexUtil. Either
                // failure shows the same wrong-number toast and sends nothing.
                if (aidTell.length() != 11) {
                    PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                } else {
                    if (RegexUtil.checkMobile(aidTell)) {
                        requestGetHouseDetail(aidTell,md5Pass);
                    } else {
                        PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                    }
                }
                break;
        }
    }

    private void requestGetHouseDetail(String aidTell, String md5Pass) {
        OkHttpUtils.post("http://app.example:33397/api/National/GetFieldLogin")
                .tag(this)
                .params("loginTell",aidTell)
                .params("loginPwd",md5Pass)
                .execute(new SignJsonCallback<AidBean>(context, AidBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, AidBean aidBean, Request request,
                                           @Nullable Response response) {
                        if (aidBean.getCodeState() == 1) {
                            // Keeps the bean in the application object and also persists it in
                            // shared preferences under a fixed key.
                            getMyApplication().setAidFieldName(aidBean);//存到全局变量
                            getZSharedPreferences().putJsonBean("案场助理姓名",aidBean);
                            Intent intent = new Intent();
                            intent.putExtra("from", "people_marketing");
                            intent.setClass(context, MyClientActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so going back from the client
                            // list does not return here.
                            finish();
                        } else {
                            PopUtil.toast(context, aidBean.getMessage());
                        }
                    }
                });
    }
}
