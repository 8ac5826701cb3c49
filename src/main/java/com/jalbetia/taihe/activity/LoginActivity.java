/*
 * Signs a user in with a phone number and a code, then caches the user, loads authentication data
 * and registers a JPush alias and tags before closing with RESULT_OK. A tap on tv_login checks the
 * input and calls requestLoginWithCode. Depending on the returned type and ispwd, that either
 * opens OneCartoonActivity or calls initUserInfo. initUserInfo stores the user and starts two auth
 * requests. When isAlert is 1, it also chains requestAlreadyAuthList into requestGetUserAuth to
 * build the tag set. The fields isAlert, tell, tagSet, mUserBean and the four auth lists carry
 * state between these asynchronous callbacks.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AuthenticationUserBean;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.UserAlreadyAuthListBean;
import com.jalbetia.taihe.bean.UserAuthBean;
import com.jalbetia.taihe.bean.UserBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.PopUtil;
import com.drasalin.util.RegexUtil;
import com.drasalin.view.VerifyCodeTextView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Login screen whose own layout replaces the top bar (setTopGone). It reports RESULT_OK to its
 * caller after a completed login and RESULT_CANCELED when backed out.
 */
public class LoginActivity extends BaseActivity {


    private ImageView iv_close;

    private EditText et_phone;

    private VerifyCodeTextView verifyCodeTextView;

    private EditText et_password;

    private TextView tv_forgot_password;

    private TextView tv_login;

    private TextView tv_register;

    private TextView tv_agreement;

    /**
     * Last login response, assigned before its codeState is checked, so it can hold a failed
     * response. onCommonBroadcastReceive reuses it to finish the login after the card password is
     * set.
     */
    private UserBean mUserBean;

    /**
     * isAlert from the login data. A value of 1 routes tag setup through the auth-list chain, and
     * the value itself is always added as a tag string such as "1" or "0".
     */
    private int isAlert;

    /**
     * Phone number as returned by the server, not as typed; it is the alias passed to
     * JPushInterface.setAliasAndTags.
     */
    private String tell;

    /**
     * Push tags built across callbacks. The set is created in initValue and must exist before
     * initUserInfo or requestGetUserAuth add to it.
     */
    private HashSet<String> tagSet;

    /**
     * This list and the three below are filled by requestAlreadyAuthList and read by
     * requestGetUserAuth, where each non-empty list adds one tag.
     */
    private List<UserAlreadyAuthListBean.Data.CompanyAuth> companyAuth;

    private List<UserAlreadyAuthListBean.Data.EmployAuth> employAuth;

    private List<UserAlreadyAuthListBean.Data.OwnerAuth> ownerAuth;

    private List<UserAlreadyAuthListBean.Data.RenterAuth> renterAuth;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(View view) {
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        verifyCodeTextView = (VerifyCodeTextView) view.findViewById(R.id.verifyCodeTextView);
        et_password = (EditText) view.findViewById(R.id.et_password);
        tv_forgot_password = (TextView) view.findViewById(R.id.tv_forgot_password);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_register = (TextView) view.findViewById(R.id.tv_register);
        tv_agreement = (TextView) view.findViewById(R.id.tv_agreement);

        // The code button starts disabled; the phone watcher below enables it only at 11
        // characters.
        verifyCodeTextView.setEnabled(false);
    }

    @Override
    protected void setListener() {
        iv_close.setOnClickListener(this);
        tv_forgot_password.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);

        //检测手机
        et_phone.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, so 11 characters of any kind enable the button;
                // the click handler still validates the format with RegexUtil.checkMobile before
                // requesting a code.
                if (et_phone.length() == 11) {
                    verifyCodeTextView.setEnabled(true);
                } else {
                    verifyCodeTextView.setEnabled(false);
                }
            }
        });


        verifyCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = et_phone.getText().toString();
                if (RegexUtil.checkMobile(account)) {
                    requestVerificationCode();
                } else {
                    PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                }
            }
        });

    }

    @Override
    protected void initValue() {
        tagSet = new HashSet<>();
        setTopGone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Routing the close icon through onBackPressed makes it share the cancel path,
                // including setResult(RESULT_CANCELED).
                onBackPressed();
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(context, ForgotPasswordActivity.class));
                break;
            case R.id.tv_login:
                // Checks run in order: empty phone, malformed phone, then empty password, each
                // with its own toast. Only when all pass is the request sent, with the password
                // field's text as the "code" parameter.
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    PopUtil.toast(context, R.string.mobile_phone_number_cant_be_empty);
                } else if (!RegexUtil.checkMobile(phone)) {
                    PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                } else {
                    String password = et_password.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        PopUtil.toast(context, R.string.code_cant_be_empty);
                    } else {
                        requestLoginWithCode(phone, password);
                    }
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(context, ServiceAgreementActivity.class));
                break;

            default:
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {
        // The countdown starts before the request returns, which blocks repeated taps; a codeState
        // of 0 resets it so the user can ask again.
        verifyCodeTextView.start();
        OkHttpUtils.get("http://app-server.example:33397/api/TwoStage/GetTelSmsCode")
                .tag(this)
                .params("tel", et_phone.getText().toString().trim())
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache,
                                           CommonStringBean commonStringBean,
                                           Request request,
                                           @Nullable Response response) {
                        // Only codeState 0 resets the countdown; the server message is toasted in
                        // both branches.
                        if (commonStringBean.getCodeState() == 0) {
                            verifyCodeTextView.reset();
                            PopUtil.toast(context, commonStringBean.getMessage());
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }

                });
    }


    /**
     * 拉取已认证列表
     */
    private void requestAlreadyAuthList() {
        // Requests the lists of authentications already held by the phone from getUser_2(), which
        // initUserInfo calls after setUser and the "user" preference write.
        OkHttpUtils.get("http://app-server.example:33397/api/My/GetUserAlreadyAuthList")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<UserAlreadyAuthListBean>(context, UserAlreadyAuthListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache,
                                           UserAlreadyAuthListBean userAlreadyAuthListBean,
                                           Request request,
                                           @Nullable Response response) {

                        // The lists must be stored before requestGetUserAuth is called, because
                        // that callback reads them to decide the tags.
                        if (userAlreadyAuthListBean.getCodeState() == 1) {
                            UserAlreadyAuthListBean.Data data = userAlreadyAuthListBean.getData();
                            companyAuth = data.getCompanyAuth();
                            employAuth = data.getEmployAuth();
                            ownerAuth = data.getOwnerAuth();
                            renterAuth = data.getRenterAuth();

                            requestGetUserAuth();
                        } else {
                            Log.e("log", "333");
                            PopUtil.toast(context, userAlreadyAuthListBean.getMessage());
                        }


                    }
                });
    }


    /**
     * 获取用户认证状态，并据此设置推送标签
     */
    private void requestGetUserAuth() {
        // Final step of the isAlert == 1 chain: reads the user's auth state and pushes the
        // resulting tags.
        OkHttpUtils.get("http://app-server.example:33397/api/My/GetUserAuth")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<UserAuthBean>(context, UserAuthBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache,
                                           UserAuthBean userAuthBean,
                                           Request request,
                                           @Nullable final Response response) {
                        if (userAuthBean.getCodeState() == 1) {
                            UserAuthBean.Data data = userAuthBean.getData();
                            // With null data no tags or alias are set at all.
                            if (data != null) {
                                // State 2 adds "person" plus one tag per non-empty list. For
                                // example, one company entry and the other lists empty gives
                                // {"person","boss"}, and the isAlert tag below makes it
                                // {"person","boss","1"}. Any other state clears the set, leaving
                                // just "1".
                                if (data.getState() == 2) {
                                    tagSet.add("person");
                                    if (companyAuth != null && companyAuth.size() > 0)
                                        tagSet.add("boss");
                                    if (employAuth != null && employAuth.size() > 0)
                                        tagSet.add("employ");
                                    if (ownerAuth != null && ownerAuth.size() > 0)
                                        tagSet.add("owner");
                                    if (renterAuth != null && renterAuth.size() > 0)
                                        tagSet.add("renter");

                                } else {
                                    tagSet.clear();
                                }

                                // Reached only when isAlert is 1, because requestAlreadyAuthList
                                // is only called in that case, so the added tag is "1".
                                tagSet.add(String.valueOf(isAlert));

                                // The alias is tell from the login data; the callback only logs
                                // the tags the SDK reports back.
                                JPushInterface.setAliasAndTags(context, tell, tagSet, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String s, Set<String> set) {
                                        Iterator<String> iterator = set.iterator();
                                        while (iterator.hasNext()) {
                                            ZLog.dLi("tag为：" + iterator.next());
                                        }
                                    }
                                });

                            }
                        } else {

                            PopUtil.toast(context, userAuthBean.getMessage());
                        }

                    }
                });
    }


    /**
     * 使用验证码登陆请求
     */
    private void requestLoginWithCode(String phoneTell, String code) {
        // Posts the phone and code to the password login endpoint; the response drives the branch
        // below.
        OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/LoginByPsw")
                .tag(this)
                .params("tel", phoneTell)
                .params("code", code)
                .execute(new SignJsonCallback<UserBean>(context, UserBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, UserBean userBean, Request request, @Nullable Response response) {
                        mUserBean = userBean;
                        if (userBean.getCodeState() == 1) {
                            if (userBean.getData() != null) {
                                isAlert = userBean.getData().getIsAlert();
                                tell = userBean.getData().getTel();
                                // type and ispwd pick the next step. For example, type 0 or type 1
                                // with ispwd 0 opens the card-password screen, and type 1 with
                                // ispwd 1 completes the login. Any other pair, such as type 2,
                                // does nothing.
                                int type = userBean.getData().getType();
                                int ispwd = userBean.getData().getIspwd();

                                //type 0 表示未未认证 1 表示已认证 ispwd 0表示未设置一卡通密码 1 表示已设置一卡通密码
                                if (type == 0 || (type == 1 && ispwd == 0)) {
                                    //登录成功后需要设置一卡通密码
                                    Intent intent = new Intent(context, OneCartoonActivity.class);
                                    // This screen stays open. When the card-password screen
                                    // succeeds, the "set_up_one_card_pwd_success" broadcast leads
                                    // back to initUserInfo with mUserBean.
                                    intent.putExtra(SerializableConstant.USER, userBean);
                                    startActivity(intent);
                                } else if (type == 1 && ispwd == 1) {

                                    //已认证并且设置了一卡通密码后可以登录成功
                                    initUserInfo(userBean);
                                }
                            }
                        } else {
                            // A failed login only shows the server message, but mUserBean has
                            // already been replaced with this response.
                            PopUtil.toast(context, userBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo(UserBean userBean) {
        //缓存
        getMyApplication().setUser(userBean);
        // The same user is kept in the application object and persisted as JSON under "user".
        getZSharedPreferences().putJsonBean("user", userBean);

        // Both auth requests and the tag setup are asynchronous; the activity sets its result and
        // finishes at the end of this method without waiting for them.
        requestGetUserAuthType();

        //获取全园区认证信息
        requestGetUserAllParkAuthType();


        // isAlert 1 builds tags from auth data through the request chain. Otherwise tagSet
        // receives only the isAlert string, e.g. "0", and the alias is set directly.
        if (isAlert == 1) {
            requestAlreadyAuthList();

        } else {
            tagSet.add(String.valueOf(isAlert));
            JPushInterface.setAliasAndTags(getApplicationContext(), tell, tagSet, new TagAliasCallback() {
                @Override
                public void gotResult(int code, String s, Set<String> set) {
                    // This logs the field tagSet rather than the set passed to the callback. Code
                    // 0 is logged as success and 6002 as failure; any other code logs nothing.
                    Iterator<String> iterator = tagSet.iterator();
                    if (code == 0) {
                        while (iterator.hasNext()) {
                            ZLog.dLi("tags:" + iterator.next());
                        }
                        ZLog.dLi("别名设置成功,别名为" + tell);
                    } else if (code == 6002) {
                        while (iterator.hasNext()) {
                            ZLog.dLi("tags:" + iterator.next());
                        }
                        ZLog.dLi("别名设置失败,别名为" + tell);
                    }
                }
            });

        }

        // The result must be set before finish so the caller sees RESULT_OK; the broadcast tells
        // other listeners that a login happened.
        setResult(RESULT_OK);
        sendLoginBroadcast();
        finish();
    }


    /**
     * 获取用户认证分类
     */
    private void requestGetUserAuthType() {
            // Sends the sapId and the phone under the key "tell". On success, the returned string
            // is stored under "authed" in preferences and passed to setFirstAuthed.
            OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/IsUserAuth")
                    .tag(this)
                    .params("sapId", getMyApplication().getSapId())
                    .params("tell", getUser_2().getData().getTel())
                    .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                        @Override
                        public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                            if (commonStringBean.getCodeState() == 1) {
                                String data = commonStringBean.getData();
                                getZSharedPreferences().putString("authed", data);
                                getMyApplication().setFirstAuthed(data);
                            } else {
                                Log.e("log", "111");
                                PopUtil.toast(context, commonStringBean.getMessage());
                            }
                        }

                    });
    }


    /**
     * 获取全园区认证信息
     */
    private void requestGetUserAllParkAuthType() {
        OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/GetUserAuthInfo")
                .tag(this)
                .params("tell", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<AuthenticationUserBean>(context, AuthenticationUserBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, AuthenticationUserBean authenticationUserBean, Request request, @Nullable Response response) {
                        if (authenticationUserBean.getCodeState() == 1) {
                            // A non-empty name in the returned data marks the user as
                            // authenticated for the whole park: "1" goes to both the preference
                            // key and the application, otherwise "0" goes to both.
                            if (!authenticationUserBean.getData().getName().equals("")) {
                                getZSharedPreferences().putString("全园区认证过", "1");
                                getMyApplication().setAllParkAuth("1");
                            } else {
                                getZSharedPreferences().putString("全园区认证过", "0");
                                getMyApplication().setAllParkAuth("0");
                            }
                        } else {
                            Log.e("log", "222");
                            PopUtil.toast(context, authenticationUserBean.getMessage());
                        }
                    }

                });
    }


    /**
     * 接收到广播
     */
    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // Only the card-password success identifier is handled here; the super call gets every
        // broadcast first.
        if ("set_up_one_card_pwd_success".equals(identifyCode)) {
            initUserInfo(mUserBean);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the countdown view as the screen is destroyed.
        verifyCodeTextView.reset();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the outcome as cancelled for both the back key and the close icon.
        setResult(RESULT_CANCELED);
    }
}
