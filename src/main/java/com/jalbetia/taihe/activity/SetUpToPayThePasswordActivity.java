/*
 * Collects a card payment password typed twice and submits it through two chained requests. The
 * two PasswordEditText widgets report their input through listeners into firstPassword and
 * secondPassword, and the confirm click validates these before calling requestInitPasswword. That
 * method posts the password as encrypted JSON. A response code of "00" leads on to
 * requestGetUserIsSolution. If that call also succeeds, the screen sends a common broadcast and
 * finishes. userBean, read from the launching Intent in initValue, supplies the card number and
 * phone used by both requests.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.DataBean;
import com.jalbetia.taihe.bean.GsonBean;
import com.jalbetia.taihe.bean.InitPasswordBean;
import com.jalbetia.taihe.bean.TransWithrawReturnBean;
import com.jalbetia.taihe.bean.UserBean;
import com.jalbetia.taihe.bean.UserIsSolutionBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.DES3Util;
import com.drasalin.listener.OnInputFinishListener;
import com.drasalin.request.JsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.view.PasswordEditText;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Package：com.jalbetia.taihe.activity
 * @Description：设置一卡通支付密码Activity
 */

public class SetUpToPayThePasswordActivity extends BaseActivity {

    private PasswordEditText passwordEditText;
    private PasswordEditText againPasswordEditText;
    private TextView tv_login;
    private TextView tv_click_open;
    /**
     * Holds the user passed in under SerializableConstant.USER; its data supplies the card number
     * and telephone sent in both requests.
     */
    private UserBean userBean;
    /**
     * Set only by the onInputFinish callbacks registered in setListener, so it holds whatever the
     * first box last reported.
     */
    private String firstPassword;//第一个密码框的密码
    private String secondPassword;//第二个密码框的密码

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_set_up_to_pay_the_password;
    }

    @Override
    protected void initView(View view) {
        passwordEditText = (PasswordEditText) view.findViewById(R.id.passwordEditText);
        againPasswordEditText = (PasswordEditText) view.findViewById(R.id.againPasswordEditText);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_click_open = (TextView) view.findViewById(R.id.tv_click_open);
    }

    @Override
    protected void setListener() {
        tv_login.setOnClickListener(this);
        tv_click_open.setOnClickListener(this);
        // The listeners copy each box's finished text into the fields that the confirm branch
        // compares for equality.
        passwordEditText.setOnInputFinishListener(new OnInputFinishListener() {
            @Override
            public void onInputFinish(String text) {
                firstPassword = text;
            }
        });
        againPasswordEditText.setOnInputFinishListener(new OnInputFinishListener() {
            @Override
            public void onInputFinish(String text) {
                secondPassword = text;
            }
        });
    }

    @Override
    protected void initValue() {
        Intent intent = getIntent();
        userBean = (UserBean) intent.getSerializableExtra(SerializableConstant.USER);
        setTopTitle(R.string.set_up_to_pay_the_password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                String passwordONE = passwordEditText.getText().toString().trim();
                String againPassWord = againPasswordEditText.getText().toString().trim();
                // Both boxes empty gives the "necessary item" toast. If only one is empty, the
                // next branch catches it, because an empty string is shorter than the required
                // length.
                if (TextUtils.isEmpty(passwordONE) && TextUtils.isEmpty(againPassWord)) {
                    PopUtil.toast(context,R.string.you_have_necessary_item);
                }else if (!(passwordONE.length() >= passwordEditText.getPasswordLength() && againPassWord.length() >= passwordEditText.getPasswordLength())) {
                    PopUtil.toast(context,R.string.you_have_necessary_item);
                }else if(!firstPassword.equals(secondPassword)){
                    PopUtil.toast(context,R.string.passwords_dont_match);
                }else {
                    requestInitPasswword(firstPassword);
                }
                break;
            case R.id.tv_click_open:
                Intent intent = new Intent(context, UserAgreementActivity.class);
                // The string one_cartoon_agreement is sent to UserAgreementActivity under the
                // extra key service_agreement_id.
                intent.putExtra("service_agreement_id", "one_cartoon_agreement");
                startActivity(intent);
                break;
        }
    }

    private void requestInitPasswword(String password) {
        InitPasswordBean initPasswordBean = new InitPasswordBean();
        // The same password is written to both new_password and password before the bean is
        // serialised to JSON.
        initPasswordBean.setIdtype("2");
        initPasswordBean.setIdvalue(userBean.getData().getCardno());
        initPasswordBean.setNew_password(password);
        initPasswordBean.setPassword(password);
        Gson gson = new Gson();
        String json = gson.toJson(initPasswordBean);

        // The JSON is passed through DES3Util.encrypt, and the resulting string becomes the data
        // parameter of the post.
        String encrypt = DES3Util.encrypt(json);

        DataBean dataBean = new DataBean();
        dataBean.setData(encrypt);

        // The address of the target service travels in the url parameter and the encrypted JSON in
        // data. tag(this) labels the request with this Activity.
        OkHttpUtils.post("http://taiheapp.example:33397/api/TwoStage/GetJson")
                .tag(this)
                .params("url", "https://203.0.113.10:9443/DigitalMembershipCard/services/digitalMembershipServer/initPassword.do")
                .params("data", encrypt)
                .execute(new JsonCallback<GsonBean>(context,GsonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GsonBean gsonBean, Request request, @Nullable Response response) {
                        // Only a codeState of 1 is handled. Its data string is parsed again as a
                        // TransWithrawReturnBean, and any other codeState produces no action here.
                        if (gsonBean.getCodeState() == 1){
                            Gson gson = new Gson();
                            TransWithrawReturnBean transWithrawReturnBean = gson.fromJson(gsonBean.getData(), TransWithrawReturnBean.class);
                            // Respcode "00" moves on to the second request. Any other code shows
                            // the server's respdesc as a toast.
                            if (transWithrawReturnBean.getRespcode().equals("00")){
                                requestGetUserIsSolution(userBean.getData().getTel(), userBean.getData().getCardno(),firstPassword);
                            }else {
                                PopUtil.toast(context,transWithrawReturnBean.getRespdesc());
                            }
                        }
                    }
                });
    }

    //请求设置和修改支付密码
    private void requestGetUserIsSolution(String tel, String codeinfo, String pwd) {
        // Sends the telephone and the card number (as codeinfo) to GetUserIsSolution through
        // SignJsonCallback.
        OkHttpUtils.post("http://taiheapp.example:33397/api/TwoStage/GetUserIsSolution")
                .tag(this)
                .params("tel", tel)
                .params("codeinfo", codeinfo)
                .params("pwd", "1")
                .execute(new SignJsonCallback<UserIsSolutionBean>(context,UserIsSolutionBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, UserIsSolutionBean userIsSolutionBean, Request request, @Nullable Response response) {
                        // On success the identifier set_up_one_card_pwd_success goes out through
                        // sendCommonBroadcast before this screen closes. On failure the server
                        // message is shown as a toast.
                        if (userIsSolutionBean.getCodeState() == 1){
                            sendCommonBroadcast("set_up_one_card_pwd_success");
                            finish();
                        }else {
                            PopUtil.toast(context,userIsSolutionBean.getMessage());
                        }
                    }
                });
    }
}
