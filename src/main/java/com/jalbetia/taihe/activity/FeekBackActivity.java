/*
 * Collects a feedback text and a phone number, enabling the confirm button only when the text is
 * non-empty and the number passes RegexUtil.checkMobile. On confirm it sends both trimmed, along
 * with the app version, the flag "1", the device model and the SDK level. A codeState of 1 toasts
 * the message and closes the screen; any other code toasts it and stays.
 */
package com.jalbetia.taihe.activity;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.AppUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.util.RegexUtil;

import okhttp3.Request;
import okhttp3.Response;

public class FeekBackActivity extends BaseActivity {

    private EditText et_advice;
    private EditText et_phone;
    private TextView tv_comfirm;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_feek_back;
    }


    @Override
    protected void initView(View view) {
        et_advice = (EditText) view.findViewById(R.id.et_advice);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);

        // Both watchers run the same check and read both fields, so editing either field
        // re-evaluates the button.
        et_phone.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String opinion = et_advice.getText().toString();
                String phone = et_phone.getText().toString();

                if (!TextUtils.isEmpty(opinion) && RegexUtil.checkMobile(phone) && !TextUtils.isEmpty(phone)) {
                    tv_comfirm.setEnabled(true);
                } else {
                    tv_comfirm.setEnabled(false);
                }
            }
        });

        et_advice.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String opinion = et_advice.getText().toString();
                String phone = et_phone.getText().toString();

                if (!TextUtils.isEmpty(opinion) && RegexUtil.checkMobile(phone) && !TextUtils.isEmpty(phone)) {
                    tv_comfirm.setEnabled(true);
                } else {
                    tv_comfirm.setEnabled(false);
                }
            }
        });

        // Starts disabled until a watcher finds both fields valid.
        tv_comfirm.setEnabled(false);
    }

    @Override
    protected void setListener() {
        tv_comfirm.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.feedback);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm: // 确定
                requestGetFeekBack();
                break;
        }
    }


    private void requestGetFeekBack() {
        // The trim happens only here, not in the watchers, so the number that passed the check is
        // sent without surrounding spaces.
        GetRequest request = OkHttpUtils
                .get("http://app-api.example:33397/api/Home/Feedback")
                .tag(this)
                .params("tel", et_phone.getText().toString().trim())
                .params("content", et_advice.getText().toString().trim())
                .params("appver", AppUtil.getVersionName(context))
                .params("iosoran", "1")
                .params("devicename", Build.MODEL)
                .params("devicever", Build.VERSION.SDK);
        request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {

            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                // The toast shows the server message in both branches; only success closes the
                // screen.
                if (commonStringBean.getCodeState() == 1) {
                    PopUtil.toast(context, commonStringBean.getMessage());
                    finish();
                } else {
                    PopUtil.toast(context, commonStringBean.getMessage());
                }
            }
        });

    }

}
