/*
 * Builds the "mine" profile page and keeps it in step with the account state. requestUserInfo
 * fills the header from the user-info response, or resets it to a guest look when nobody is logged
 * in. Clicks route through onClick, and login-gated entries pass a code to doWithLogin that
 * afterLogin maps to an activity. Login, logout, common broadcasts and push messages re-run the
 * relevant requests. A type-3 push runs requestAlreadyAuthList, then requestGetUserAuth, then a
 * tag builder, and finally sends the shared tagSet to JPush as device tags.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.jpush.PushBean;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.MessageActivity;
import com.jalbetia.taihe.activity.MyActivitiesActivity;
import com.jalbetia.taihe.activity.MyHandSendActivity;
import com.jalbetia.taihe.activity.MyIntegralActivity;
import com.jalbetia.taihe.activity.MyRentApplicationActivity;
import com.jalbetia.taihe.activity.MyServiceApplicationActivity;
import com.jalbetia.taihe.activity.PersonMessageActivity;
import com.jalbetia.taihe.activity.ServiceAgreementActivity;
import com.jalbetia.taihe.activity.SettingActivity;
import com.jalbetia.taihe.activity.TestActivity;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.MessageBean;
import com.jalbetia.taihe.bean.NewAuthenticationUserBean;
import com.jalbetia.taihe.bean.UserAlreadyAuthListBean;
import com.jalbetia.taihe.bean.UserAuthBean;
import com.jalbetia.taihe.bean.UserInfoBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.util.GsonUtil;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

public class MineFragment extends BaseFragment {

    private ImageView iv_head;
    private ImageView iv_gender;
    private TextView tv_name;
    private TextView tv_certification;
    private ImageView iv_setting;
    private ImageView iv_massage;
    private LinearLayout ll_my_activities;
    private LinearLayout ll_my_service_application;
    private LinearLayout ll_my_rent_application;
    private LinearLayout ll_my_hand_send;
    private LinearLayout ll_my_certification;
    private LinearLayout ll_my_message;
    private LinearLayout ll_setting;
    private ImageView iv_vip;
    private ImageView iv_message;
    private LinearLayout ll_person_message;
    private LinearLayout ll_service_agreement;
    private LinearLayout ll_integral;
    /**
     * Type reported by the user-info response, 1 or 2 per the comment below, and 0 until that
     * response arrives; onClick and afterLogin read it later.
     */
    private int type;
    /**
     * Created once in initValue and never replaced, so tags added by one push stay in the set for
     * later pushes unless a branch removes or clears them.
     */
    private HashSet<String> tagSet;
    /**
     * State from the GetUserAuth response; it is saved here because setTagByState reads it after
     * requestGetUserAuth has stored it.
     */
    private int statue;
    private ImageView iv_right_arrow;
    /**
     * The four lists stay null until the first type-3 push completes requestAlreadyAuthList; the
     * tag builders test each for null and emptiness before adding a tag.
     */
    private List<UserAlreadyAuthListBean.Data.CompanyAuth> companyAuth;
    private List<UserAlreadyAuthListBean.Data.EmployAuth> employAuth;
    private List<UserAlreadyAuthListBean.Data.OwnerAuth> ownerAuth;
    private List<UserAlreadyAuthListBean.Data.RenterAuth> renterAuth;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        iv_gender = (ImageView) view.findViewById(R.id.iv_gender);
        iv_setting = (ImageView) view.findViewById(R.id.iv_setting);
        iv_massage = (ImageView) view.findViewById(R.id.iv_massage);
        iv_right_arrow = (ImageView) view.findViewById(R.id.iv_right_arrow);
        tv_certification = (TextView) view.findViewById(R.id.tv_certification);
        ll_my_activities = (LinearLayout) view.findViewById(R.id.ll_my_activities);
        ll_my_service_application = (LinearLayout) view.findViewById(R.id.ll_my_service_application);
        ll_my_rent_application = (LinearLayout) view.findViewById(R.id.ll_my_rent_application);
        ll_my_hand_send = (LinearLayout) view.findViewById(R.id.ll_my_hand_send);
        ll_my_certification = (LinearLayout) view.findViewById(R.id.ll_my_certification);
        ll_my_message = (LinearLayout) view.findViewById(R.id.ll_my_message);
        ll_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        ll_service_agreement = (LinearLayout) view.findViewById(R.id.ll_service_agreement);
        ll_integral = (LinearLayout) view.findViewById(R.id.ll_integral);
        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        iv_message = (ImageView) view.findViewById(R.id.iv_message);
        ll_person_message = (LinearLayout) view.findViewById(R.id.ll_person_message);
        // Hidden until user info arrives; INVISIBLE keeps its layout space, so the header does not
        // shift when it is shown.
        tv_certification.setVisibility(View.INVISIBLE);
        // This row opens TestActivity directly, with no login check, and is not routed through
        // onClick.
        view.findViewById(R.id.goto_people).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, TestActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each view registers the fragment itself as its listener, so every id listed here must have a
     * case in onClick to do anything.
     */
    @Override
    protected void setListener() {
        tv_name.setOnClickListener(this);
        ll_my_activities.setOnClickListener(this);
        ll_my_service_application.setOnClickListener(this);
        ll_my_rent_application.setOnClickListener(this);
        ll_my_hand_send.setOnClickListener(this);
        ll_my_certification.setOnClickListener(this);
        ll_my_message.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        tv_certification.setOnClickListener(this);
        ll_person_message.setOnClickListener(this);
        ll_service_agreement.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_massage.setOnClickListener(this);

    }

    /**
     * tagSet must exist before any push reaches requestGetUserAuth. The three requests that follow
     * are asynchronous, so their responses may land in any order.
     */
    @Override
    protected void initValue() {
        tagSet = new HashSet<>();
        requestUserInfo();
        getMyApplication().getAllParkAuth();
        requestGetUserAllParkAuthType();
    }


    /**
     * 请求极光推送目前所有认证情况
     *
     * @param datas 极光推送传来的jsonbean的data数据
     */
    private void requestAlreadyAuthList(final PushBean.Data datas) {
        // When logged out the push is dropped: no request is sent and tagSet is left unchanged.
        if (isLogin()) {
            // Tagging the request with the fragment groups it with this fragment's other requests,
            // so they can be cancelled together by that tag.
            OkHttpUtils.get("http://app.example:33397/api/My/GetUserAlreadyAuthList").tag(this)
                    .params("tel", getUser().getData().getTel())

                    .execute(new SignJsonCallback<UserAlreadyAuthListBean>(context, UserAlreadyAuthListBean.class) {
                        @Override
                        public void onResponse(boolean isFromCache, UserAlreadyAuthListBean userAlreadyAuthListBean, Request request, @Nullable Response response) {
                            if (userAlreadyAuthListBean.getCodeState() == 1) {
                                UserAlreadyAuthListBean.Data data = userAlreadyAuthListBean.getData();
                                companyAuth = data.getCompanyAuth();
                                employAuth = data.getEmployAuth();
                                ownerAuth = data.getOwnerAuth();
                                renterAuth = data.getRenterAuth();
                                // Chained inside the success branch so the four lists are filled
                                // before the tag builders read them; a failed response shows a
                                // toast and stops the chain.
                                requestGetUserAuth(datas);
                            } else {
                                PopUtil.toast(context, userAlreadyAuthListBean.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 请求极光推送的信息之后，要刷新的认证状态
     *
     * @param datas 极光推送传来的jsonbean的data数据
     */
    private void requestGetUserAuth(final PushBean.Data datas) {
        if (isLogin()) {
            OkHttpUtils.get("http://app.example:33397/api/My/GetUserAuth").tag(this)
                    .params("tel", getUser().getData().getTel())

                    .execute(new SignJsonCallback<UserAuthBean>(context, UserAuthBean.class) {
                        @Override
                        public void onResponse(boolean isFromCache, UserAuthBean userAuthBean, Request request, @Nullable Response response) {
                            if (userAuthBean.getCodeState() == 1) {
                                UserAuthBean.Data data = userAuthBean.getData();
                                // A success code with no data ends here, so neither statue nor the
                                // tags change.
                                if (data == null) {
                                    return;
                                }
                                statue = data.getState();
                                // Tags are rebuilt only when the user's alert flag is 1; any other
                                // value leaves the device tags as they were.
                                if (getUser().getData().getIsAlert() == 1) {
                                    if (statue == 2) {    //有勾选
                                        // Pairs the push's state string with the comments beside
                                        // each case; any other string leaves tagSet untouched
                                        // before the alert tag is added.
                                        switch (datas.getState()) {
                                            case "0":    //审核未通过
                                                setTagByState(datas);
                                                break;
                                            case "1":   //审核已通过
                                                setTagBySingleAuthState(datas);
                                                break;
                                            case "2":   //审核中
                                                tagSet.add("person");
                                                break;
                                            case "3":
                                                // contains-then-remove is the same as a bare remove,
                                                // since HashSet.remove ignores a missing element.
                                                if (tagSet.contains("person")) {
                                                    tagSet.remove("person");
                                                }
                                                break;
                                        }
                                    } else {
                                        // When statue is not 2 every earlier tag is dropped, so
                                        // the device ends up tagged only with the alert value
                                        // added next.
                                        tagSet.clear();
                                    }

                                    // Inside this branch the alert flag is 1, so the tag added is
                                    // "1". For example, statue 2 and state "2" yield {"person",
                                    // "1"} plus any tags kept from earlier pushes.
                                    tagSet.add(String.valueOf(getUser().getData().getIsAlert()));
                                    // 给设备设置标签
                                    JPushInterface.setTags(context, tagSet, new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String s, Set<String> set) {
                                            for (String string : set) {
                                                ZLog.dLi("tag为：" + string);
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
    }


    /**
     * 认证状态是"1"时，给设备设置标签
     *
     * @param datas 极光推送传来的jsonbean的data数据
     */
    private void setTagBySingleAuthState(PushBean.Data datas) {
        // Starts from "person", adds one tag per non-empty auth list, then removes the tag named
        // by the push title. For example, with one company entry and two owner entries and title
        // "boss", "boss" is added and then removed, leaving {"person", "owner"} plus earlier tags.
        tagSet.add("person");
        if (companyAuth != null) {
            if (companyAuth.size() > 0) {
                tagSet.add("boss");
            }
        }
        if (employAuth != null) {
            if (employAuth.size() > 0) {
                tagSet.add("employ");
            }
        }
        if (ownerAuth != null) {
            if (ownerAuth.size() > 0) {
                tagSet.add("owner");
            }
        }
        if (renterAuth != null) {
            if (renterAuth.size() > 0) {
                tagSet.add("renter");
            }
        }
        // A title matching no case leaves every tag added above in place.
        String title = datas.getTitle();
        switch (title) {
            case "person": //个人认证
                // A "person" title removes the "person" tag that the first line of this method
                // just added.
                if (tagSet.contains("person")) {
                    tagSet.remove("person");
                }
                break;
            case "boss":   //企业认证
                if (tagSet.contains("boss")) {
                    tagSet.remove("boss");
                }
                break;
            case "employ": //员工
                if (tagSet.contains("employ")) {
                    tagSet.remove("employ");
                }
                break;
            case "renter": //租客
                if (tagSet.contains("renter")) {
                    tagSet.remove("renter");
                }
                break;
            case "owner":  //业主
                if (tagSet.contains("owner")) {
                    tagSet.remove("owner");
                }
                break;
        }
    }

    /**
     * 认证状态不是"1"时，给设备设置标签
     *
     * @param datas 极光推送传来的jsonbean的data数据
     */
    private void setTagByState(PushBean.Data datas) {
        // Adds the same base tags as setTagBySingleAuthState, then adds the title's tag rather
        // than removing it. That tag is added even when its auth list is empty: title "renter"
        // with an empty renter list still adds "renter".
        tagSet.add("person");
        if (companyAuth != null) {
            if (companyAuth.size() > 0) {
                tagSet.add("boss");
            }
        }
        if (employAuth != null) {
            if (employAuth.size() > 0) {
                tagSet.add("employ");
            }
        }
        if (ownerAuth != null) {
            if (ownerAuth.size() > 0) {
                tagSet.add("owner");
            }
        }
        if (renterAuth != null) {
            if (renterAuth.size() > 0) {
                tagSet.add("renter");
            }
        }
        String title = datas.getTitle();
        switch (title) {
            case "person": //个人认证
                tagSet.add("person");
                break;
            case "boss":   //企业认证
                // requestGetUserAuth, the only caller shown, calls this only when statue is 2, so
                // these checks pass on that path.
                if (statue == 2) {
                    tagSet.add("boss");
                }
                break;
            case "employ": //员工
                if (statue == 2) {
                    tagSet.add("employ");
                }
                break;
            case "renter": //租客
                if (statue == 2) {
                    tagSet.add("renter");
                }
                break;
            case "owner":  //业主
                if (statue == 2) {
                    tagSet.add("owner");
                }
                break;
        }
    }


    /**
     * 请求个人数据
     */
    private void requestUserInfo() {
        // Runs again from onLogin, onLogout, two broadcast codes and type-3 pushes, so each branch
        // must leave the header complete for its state.
        if (isLogin()) {
            // The unread-message dot is refreshed alongside the profile; both requests are sent
            // only while logged in.
            getMessageSize();
            // This endpoint takes the phone number under the key "tell", while the GET requests in
            // this class use "tel".
            OkHttpUtils.post("http://app.example:33397/api/TwoStage/GetTwoUserInfo").tag(this)
                    .params("tell", getUser().getData().getTel())

                    .execute(new SignJsonCallback<UserInfoBean>(context, UserInfoBean.class) {
                        @Override
                        public void onResponse(boolean isFromCache, UserInfoBean userInfoBean, Request call, @Nullable Response response) {
                            if (userInfoBean.getCodeState() == 1) {
                                UserInfoBean.Data data = userInfoBean.getData();
                                if (data != null) {
                                    // These views are hidden or invisible in the guest branch
                                    // below, so they are shown again before being filled.
                                    iv_gender.setVisibility(View.VISIBLE);
                                    tv_name.setVisibility(View.VISIBLE);
                                    iv_right_arrow.setVisibility(View.VISIBLE);
                                    tv_certification.setVisibility(View.VISIBLE);
                                    String nikeName = data.getNikeName();
                                    String headimage = data.getHeadImage();

                                    type = data.getType();// 1是未认证；2是认证
                                    // A type other than 1 or 2 leaves the VIP badge and the
                                    // certification text as they were.
                                    switch (type) {
                                        case 1:
                                            iv_vip.setVisibility(View.GONE);
                                            tv_certification.setText(R.string.go_to_authenticated);
                                            break;
                                        case 2:
                                            iv_vip.setVisibility(View.VISIBLE);
                                            tv_certification.setText(R.string.authenticated_user);
                                            break;
                                    }
                                    // An empty image URL keeps whatever the head view already
                                    // shows, such as the default set by the guest branch.
                                    if (!TextUtils.isEmpty(headimage)) {
                                        ImageLoader.getInstance().displayImage(headimage, iv_head, ImageUtil.getDisplayImageOptions(R.mipmap.default_head, 40, context));
                                    }

                                    tv_name.setText(nikeName);
                                    int sex = data.getSex();
                                    // Sex -1 hides the icon that was just made visible, 0 shows
                                    // male and 1 shows female; any other value keeps the previous
                                    // image.
                                    switch (sex) {
                                        case -1:
                                            iv_gender.setVisibility(View.GONE);
                                            break;
                                        case 0:
                                            iv_gender.setImageResource(R.mipmap.male);
                                            break;
                                        case 1:
                                            iv_gender.setImageResource(R.mipmap.female);
                                            break;
                                    }
                                }
                            } else {
                                PopUtil.toast(context, userInfoBean.getMessage());
                            }
                        }
                    });
        } else {
            // Guest state: name becomes the login prompt, the badges, dot and arrow disappear, and
            // the head falls back to the default image.
            iv_gender.setVisibility(View.GONE);
            iv_right_arrow.setVisibility(View.GONE);
            tv_name.setText(R.string.login_register);
            iv_vip.setVisibility(View.GONE);
            iv_message.setVisibility(View.GONE);
            tv_certification.setVisibility(View.INVISIBLE);
            iv_head.setImageResource(R.mipmap.default_head);
        }
    }

    /**
     * 获取消息列表
     */
    private void getMessageSize() {
        // Only called from inside requestUserInfo's login check, so getUser() is read only while
        // logged in.
        OkHttpUtils.get("http://app.example:33397/api/My/GetMessageList").tag(this)
                .params("tel", getUser().getData().getTel())
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<MessageBean>(context, MessageBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MessageBean messageBean, Request request, @Nullable Response response) {
                        if (messageBean.getCodeState() == 1) {
                            List<MessageBean.Data> data = messageBean.getData();
                            // Any entry in the returned list shows the dot; an empty list hides
                            // it.
                            if (data.size() > 0) {
                                iv_message.setVisibility(View.VISIBLE);
                            } else {
                                iv_message.setVisibility(View.GONE);
                            }
                        } else {
                            PopUtil.toast(context, messageBean.getMessage());
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Setting, service agreement and the name row work without login;
        // the message, activity, application, hand-send, integral and certification rows go
        // through doWithLogin.
        switch (v.getId()) {
            case R.id.tv_name:
                // Tapping the name while logged in does nothing.
                if (!isLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_certification:
                String text = ((TextView) v).getText().toString();
                // Only type 1 opens authentication. Type 2, or type 0 before user info has loaded,
                // makes the tap do nothing.
                if (type == 1) {
                    baseActivity.jumptoAuth();
                }
                break;
            case R.id.ll_setting:
            // The settings row and the settings icon share one destination.
            case R.id.iv_setting:
                Intent intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_message:
            case R.id.iv_massage:
                // The code passed to doWithLogin must match a string in afterLogin exactly,
                // including the spelling "authertication" used below.
                doWithLogin("message");
                break;
            case R.id.ll_person_message:
                // When logged out this row does nothing and, unlike the gated rows, does not
                // prompt for login.
                if (isLogin()) {
                    intent = new Intent(context, PersonMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_my_activities:
                doWithLogin("my_activity");
                break;
            case R.id.ll_my_service_application:
                doWithLogin("my_service_application");
                break;
            case R.id.ll_my_rent_application:
                doWithLogin("my_rent_application");
                break;
            case R.id.ll_my_hand_send:
                doWithLogin("my_hand_send");
                break;
            case R.id.ll_integral:
                doWithLogin("integral");
                break;
            case R.id.ll_my_certification:
                doWithLogin("authertication");
                break;
            case R.id.ll_service_agreement:
                Intent intent_to_service_agreement = new Intent(context, ServiceAgreementActivity.class);
                startActivity(intent_to_service_agreement);
                break;

        }
    }

    @Override
    protected void afterLogin(String loginDoCode) {
        if ("my_activity".equals(loginDoCode)) {
            Intent intent_my_activity = new Intent(context, MyActivitiesActivity.class);
            startActivity(intent_my_activity);
        } else if ("my_service_application".equals(loginDoCode)) {
            Intent intent_to_service_application = new Intent(context, MyServiceApplicationActivity.class);
            startActivity(intent_to_service_application);
        } else if ("my_rent_application".equals(loginDoCode)) {
            Intent intent_to_rent = new Intent(context, MyRentApplicationActivity.class);
            // Passes the current type field, which is 0 if the user-info response has not yet
            // arrived.
            intent_to_rent.putExtra("user_type", type);
            startActivity(intent_to_rent);
        } else if ("my_hand_send".equals(loginDoCode)) {
            Intent intent_to_my_hand_send = new Intent(context, MyHandSendActivity.class);
            startActivity(intent_to_my_hand_send);
        } else if ("authertication".equals(loginDoCode)) {
            baseActivity.jumptoAuth();
        } else if ("message".equals(loginDoCode)) {
            Intent intent_to_message = new Intent(context, MessageActivity.class);
            startActivity(intent_to_message);
        } else if ("integral".equals(loginDoCode)) {
            Intent intent_to_integral = new Intent(context, MyIntegralActivity.class);
            startActivity(intent_to_integral);
        }
    }

    /**
     * After super has handled the login, the header is rebuilt through requestUserInfo, which
     * picks its branch from isLogin.
     */
    @Override
    public void onLogin(Intent intent) {
        super.onLogin(intent);
        requestUserInfo();
    }

    @Override
    public void onLogout(Intent intent) {
        // After logout the same refresh runs, and requestUserInfo takes whichever branch isLogin
        // now reports.
        super.onLogout(intent);
        requestUserInfo();
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        if ("authentication_successful".equals(identifyCode)) {
            requestGetUserAuthType();
            requestGetUserAllParkAuthType();

        } else if ("user_message_modification_successful".equals(identifyCode)) {
            requestUserInfo();
        } else if ("authentication_list_no_massage".equals(identifyCode)) {
            requestUserInfo();
        } else if ("set_up_one_card_pwd_success".equals(identifyCode)) {
            requestGetUserAllParkAuthType();
        }
    }

    @Override
    public void onMessageReceived(String title, String message, String extras, String contentType) {
        super.onMessageReceived(title, message, extras, contentType);
        ZLog.dLi("messagereceiveed" + message);
        // The message body is parsed as JSON into PushBean; only its data part is used.
        PushBean push = GsonUtil.fromJson(message, PushBean.class);
        PushBean.Data data = push.getData();
        if (data != null) {
            // Only data type 3 is handled here; every other type returns before any request.
            if (data.getType() != 3) {
                return;
            }
            if (isLogin()) {
                // Both requests start together. The tag chain and the header refresh are
                // independent, so either may finish first.
                requestAlreadyAuthList(data);
                requestUserInfo();
            }
        }
    }

    /**
     * 请求认证记录
     */
    private void requestGetUserAuthType() {
        // Stores the returned string under "authed" in shared preferences and also on the
        // application object, so both hold the same value.
        if (isLogin()) {
            OkHttpUtils.post("http://app.example:33397/api/TwoStage/IsUserAuth").tag(this)
                    .params("sapId", getMyApplication().getSapId())
                    .params("tell", getUser().getData().getTel())

                    .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                        @Override
                        public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                            if (commonStringBean.getCodeState() == 1) {
                                String data = commonStringBean.getData();
                                baseActivity.getZSharedPreferences().putString("authed", data);
                                getMyApplication().setFirstAuthed(data);

                            } else {
                                PopUtil.toast(context, commonStringBean.getMessage());
                            }
                        }
                    });

        }
    }

    /**
     * Sets the park-wide flag to "1" when a usable house binding exists and "0" otherwise, writing
     * the same value to shared preferences and the application object.
     */
    private void requestGetUserAllParkAuthType() {
        if (isLogin()) {
            OkHttpUtils.post("http://app.example:33397/api/UserAuth/GetUserHomeAuth").tag(this)
                    .params("tell", getUser().getData().getTel())

                    .execute(new SignJsonCallback<NewAuthenticationUserBean>(context, NewAuthenticationUserBean.class) {
                        @Override
                        public void onResponse(boolean isFromCache, NewAuthenticationUserBean authenticationUserBean, Request request, @Nullable Response response) {
                            if (authenticationUserBean.getCodeState() == 1) {

                                //业主和租客都没有认证过
                                if (authenticationUserBean.getData().getGetAuthTenant().size() == 0 && authenticationUserBean.getData().getGetAuthOwner().size() == 0) {
                                    baseActivity.getZSharedPreferences().putString("全园区认证过", "0");
                                    getMyApplication().setAllParkAuth("0");
                                }
                                //认证了租客,没认证业主
                                else if (authenticationUserBean.getData().getGetAuthTenant().size() != 0 && authenticationUserBean.getData().getGetAuthOwner().size() == 0) {
                                    // Only the first tenant entry is checked. Two entries where
                                    // the first has no house and the second has one still give
                                    // "0".
                                    if (authenticationUserBean.getData().getGetAuthTenant().get(0).getSapAuthHouse() != null) {
                                        baseActivity.getZSharedPreferences().putString("全园区认证过", "1");
                                        getMyApplication().setAllParkAuth("1");
                                    } else {
                                        baseActivity.getZSharedPreferences().putString("全园区认证过", "0");
                                        getMyApplication().setAllParkAuth("0");
                                    }
                                }
                                //认证了业主,没认证租客
                                else if (authenticationUserBean.getData().getGetAuthOwner().size() != 0 && authenticationUserBean.getData().getGetAuthTenant().size() == 0) {
                                    // Mirrors the tenant case: only the first owner entry's house
                                    // decides the flag.
                                    if (authenticationUserBean.getData().getGetAuthOwner().get(0).getSapAuthHouse() != null) {
                                        baseActivity.getZSharedPreferences().putString("全园区认证过", "1");
                                        getMyApplication().setAllParkAuth("1");
                                    } else {
                                        baseActivity.getZSharedPreferences().putString("全园区认证过", "0");
                                        getMyApplication().setAllParkAuth("0");
                                    }
                                }
                                //认证了业主也认证了租客
                                else if (authenticationUserBean.getData().getGetAuthTenant().size() != 0 && authenticationUserBean.getData().getGetAuthOwner().size() != 0) {

                                    // "0" only when neither first entry has a house; one binding
                                    // on either side gives "1".
                                    if (authenticationUserBean.getData().getGetAuthOwner().get(0).getSapAuthHouse() == null && authenticationUserBean.getData().getGetAuthTenant().get(0).getSapAuthHouse() == null) {   //业主和租客都没有绑定过
                                        baseActivity.getZSharedPreferences().putString("全园区认证过", "0");
                                        getMyApplication().setAllParkAuth("0");
                                    } else {
                                        baseActivity.getZSharedPreferences().putString("全园区认证过", "1");
                                        getMyApplication().setAllParkAuth("1");
                                    }

                                }


                            } else {
                                // On a failure code the previous flag in preferences and in the
                                // application stays unchanged.
                                PopUtil.toast(context, authenticationUserBean.getMessage());
                            }
                        }
                    });
        }
    }

}
