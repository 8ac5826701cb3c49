/*
 * Shows one activity's detail screen, filled either from a list entry passed in the launching
 * intent or, when only an id string arrives, from a server fetch that fills the same views. Both
 * paths set the image carousel, publisher header, dates, state text and the single action button.
 * Both also record in clickType whether that button applies or revokes, and both request a share
 * link that the share popup reads later. The popup therefore has a link only once that reply has
 * arrived. Applying goes through a confirm dialog and the base class's login gate before the join
 * request, while revoking sends its request at once.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ViewFlowStringAdapter;
import com.jalbetia.taihe.bean.ActivityDetailBean;
import com.jalbetia.taihe.bean.ActivityListBean;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.umengsocialshare.common.ShareManager;
import com.umeng.socialize.media.UMImage;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ViewFlow;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 说明： 活动-活动详情
 */
public class EventDetailActivity extends BaseActivity {

    /**
     * Set by initValue or by the detail reply. A value of 1 sends a revoke request on tap; any
     * other value, including the initial -1, opens the apply dialog.
     */
    private int clickType = -1;    // 0:报名 1:撤销


    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;
    private ViewFlowStringAdapter viewFlowAdapter;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_release_datetime;
    private TextView tv_title;
    private TextView tv_activity_date;
    private TextView tv_activity_time;
    private TextView tv_apply_time;
    private TextView tv_activity_site;
    private TextView tv_contact_way;
    private TextView tv_already_count;
    private TextView tv_activity_state;
    private TextView tv_content;
    private TextView tv_click;
    private LinearLayout ll_nick;

    /**
     * Filled only on the id path, from the server reply; afterLogin falls back to it when data is
     * null.
     */
    private ActivityDetailBean.Data activityDetailData;
    /**
     * The list entry read from the "activity_detail" extra; when it is non-null the fetch by id is
     * skipped entirely.
     */
    private ActivityListBean.DataEntity data;

    /**
     * Set asynchronously by requestShareURL and stays null until that reply arrives with codeState
     * 1.
     */
    private String shareURL;
    private String shareTitle;
    /**
     * Activity id used by the join and revoke requests, taken from whichever source filled the
     * screen.
     */
    private String sacId;
    private LinearLayout ll_fail_reason;
    private TextView tv_fail_reason;
    private AlphaPopupWindow alphaPopupWindow;
    /**
     * True once a popup was built while both share link and title were non-empty. Until then each
     * share tap builds a new popup, so values that arrive late are picked up.
     */
    private boolean shareReady;
    private ImageView iv_vip;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void initView(View view) {

        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        // Auto flow is switched on with a time span of 5000, but the timer only starts once images
        // are set in initValue or in the detail reply.
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000);
        viewFlowAdapter = new ViewFlowStringAdapter(context);
        viewFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        viewFlow.setAdapter(viewFlowAdapter);

        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_release_datetime = (TextView) view.findViewById(R.id.tv_release_datetime);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_activity_date = (TextView) view.findViewById(R.id.tv_activity_date);
        tv_activity_time = (TextView) view.findViewById(R.id.tv_activity_time);
        tv_apply_time = (TextView) view.findViewById(R.id.tv_apply_time);
        tv_activity_site = (TextView) view.findViewById(R.id.tv_activity_site);
        tv_contact_way = (TextView) view.findViewById(R.id.tv_contact_way);
        tv_already_count = (TextView) view.findViewById(R.id.tv_already_count);
        tv_activity_state = (TextView) view.findViewById(R.id.tv_activity_state);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        // The single action button; its text, visibility and clickType are decided later from the
        // activity state.
        tv_click = (TextView) view.findViewById(R.id.tv_click);
        ll_nick = (LinearLayout) view.findViewById(R.id.ll_nick);
        // 点击推荐
        view.findViewById(R.id.ll_goto_recommend);

        // This row stays hidden unless the audit state is 2, in which case it shows the audit
        // failure cause.
        ll_fail_reason = (LinearLayout) view.findViewById(R.id.ll_fail_reason);
        tv_fail_reason = (TextView) view.findViewById(R.id.tv_fail_reason);

        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
    }

    @Override
    protected void setListener() {
        // Both taps go to onClick, which switches on the view id.
        tv_click.setOnClickListener(this);
        ll_nick.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.activity_detail);
        // The top-right icon opens the share popup, which uses whatever shareURL and shareTitle
        // hold at tap time.
        setTopRightImageViewId(R.mipmap.top_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopupWindow();
            }
        });

        // There are two launch sources: a serialized list entry, or a plain id string from the
        // home carousel. The list entry wins when both are present.
        data = (ActivityListBean.DataEntity) getIntent().getSerializableExtra("activity_detail");
        // 首页的顶部点击传过来的
        String entityId = getIntent().getStringExtra("home_view_flow");
        if (data != null) {// 来自列表
            viewFlowAdapter.setList(data.getImagePath());
            // The side buffer is set to the image count, so three images give a buffer of 3.
            viewFlow.setSideBuffer(data.getImagePath().size());
            viewFlow.startAutoFlowTimer();

            sacId = data.getSacId();
            ImageLoader.getInstance().displayImage(data.getPublisherImage(), iv_head, ImageUtil.getDisplayImageOptions(R.mipmap.default_head, 40, context));
            // Publisher state 2 shows iv_vip; any other value hides it.
            if (data.getPublisherState() == 2)
                iv_vip.setVisibility(View.VISIBLE);
            else
                iv_vip.setVisibility(View.GONE);
            tv_name.setText(data.getPublisher());
            tv_release_datetime.setText(DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd HH:mm"));

            if (data.getAuditState() == 2) {
                ll_fail_reason.setVisibility(View.VISIBLE);
                tv_fail_reason.setText(data.getAuditFailCause());
            }

            tv_title.setText(data.getTitle());
            tv_contact_way.setText(data.getPlatformTell());
            // R.string.rail takes a start and an end argument. Dates are formatted as yyyy-MM-dd,
            // while start and end times are passed through as stored.
            tv_activity_date.setText(getString(R.string.rail, DateTimeUtil.formatDate(data.getStartDate(), "yyyy-MM-dd"), DateTimeUtil.formatDate(data.getEndDate(), "yyyy-MM-dd")));
            tv_activity_time.setText(getString(R.string.rail, data.getStartTime(), data.getEndTime()));
            tv_apply_time.setText(getString(R.string.rail, DateTimeUtil.formatDate(data.getEnrollStartDate(), "yyyy-MM-dd"), DateTimeUtil.formatDate(data.getEnrollEndDate(), "yyyy-MM-dd")));
            tv_activity_site.setText(data.getAddress());
            tv_already_count.setText(getString(R.string.people_count, data.getAlreadyCount()));
            // acState is used directly as an index into the ac_state string array, so its value
            // has to fall inside that array.
            tv_activity_state.setText(context.getResources().getStringArray(R.array.ac_state)[data.getAcState()]);
            tv_content.setText(data.getContent());
            // Button rules: when logged in, state 4 hides the button; a publisher phone equal to
            // the user's phone shows revoke with clickType 1, checked before the state. Otherwise
            // state 1 shows apply with clickType 0, and any other state hides it. Example: a
            // logged-out user on a state-1 activity sees apply.
            if (isLoggedIn()) {// 已登录
                if (data.getAcState() == 4) {// 已结束--隐藏
                    tv_click.setVisibility(View.GONE);
                } else if (data.getPublisherTell().equals(getUser_2().getData().getTel())) {// 自己发起的--撤销活动
                    tv_click.setText(R.string.revoke_activity);
                    clickType = 1;
                } else {
                    if (data.getAcState() == 1) { // 未报名--我要报名
                        tv_click.setText(R.string.i_want_apply);
                        clickType = 0;
                    } else {
                        tv_click.setVisibility(View.GONE);
                    }
                }

            } else {
                if (data.getAcState() == 1) { // 未报名--我要报名
                    tv_click.setText(R.string.i_want_apply);
                    clickType = 0;
                } else {
                    tv_click.setVisibility(View.GONE);
                }
            }

            // The share link is requested on this path too; the title is already known from the
            // entry.
            requestShareURL(data.getSacId());

            shareTitle = data.getTitle();

        } else if (!TextUtils.isEmpty(entityId)) {// 来自首页轮播
            // Until this fetch returns, the views stay unfilled and clickType stays -1.
            requestGovernment(entityId);
            requestShareURL(entityId);
        }
    }

    /**
     * Asks for the share link of entityId, sending type "0" and the sapId from the base class. On
     * codeState 1 the returned data string becomes shareURL; otherwise the server message is
     * toasted.
     */
    private void requestShareURL(String entityId) {
        GetRequest request = OkHttpUtils
                .get("http://app-api.example:33397/api/Home/GetShare")
                .tag(this)
                .params("sapId", getSapId())
                .params("entityId", entityId)
                .params("type", "0");

        request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class, false) {

            @Override
            public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                if (responseBean.getCodeState() == 1) {
                    shareURL = responseBean.getData();
                } else {
                    PopUtil.toast(context, responseBean.getMessage());
                }
            }
        });
    }

    /**
     * 分享
     */
    private void showSharePopupWindow() {
        // A popup is built whenever none exists or the last one was not ready. Once a popup was
        // built with a non-empty link and title, it is reused on later taps.
        if (alphaPopupWindow == null || !shareReady) {
            View view = inflate(R.layout.pw_share);
            alphaPopupWindow = new AlphaPopupWindow(context, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alphaPopupWindow.setDark(true, 0.7f);

            // The ShareManager receives shareTitle and shareURL as they are at this moment. A
            // popup built before the link arrived therefore has to be rebuilt, which the
            // shareReady check above allows.
            final ShareManager shareManager = new ShareManager(this, getString(R.string.share_title, getString(R.string.activity)), shareTitle, new UMImage(this, R.mipmap.share_icon), shareURL);
            // Example: if the first tap comes before requestShareURL answers, shareURL is null and
            // shareReady is false, so the next tap builds again.
            shareReady = !TextUtils.isEmpty(shareURL) && !TextUtils.isEmpty(shareTitle);

            // Each share target shares and then dismisses the popup, while cancel only dismisses
            // it.
            view.findViewById(R.id.tv_weixin_circle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareManager.shareWeiXinCircle();
                    alphaPopupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareManager.shareWeiXin();
                    alphaPopupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareManager.shareSina();
                    alphaPopupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alphaPopupWindow.dismiss();
                }
            });
        }
        // Shown on every tap, whether the popup was just built or reused.
        alphaPopupWindow.showAtBottomWithUpDownAnim(this);
    }

    /**
     * Fetches the full detail for one activity id, sent as sacid. On codeState 1 it fills the same
     * views as the list path in initValue and also sets shareTitle; on any other code it toasts
     * the server message. The two fill blocks mirror each other field for field.
     */
    private void requestGovernment(String sacid) {
        GetRequest request = OkHttpUtils
                .get("http://app-api.example:33397/api/Home/GetActiPage")
                .tag(this)
                .params("sapid", getSapId())
                .params("sacid", sacid);

        request.execute(new SignJsonCallback<ActivityDetailBean>(context, ActivityDetailBean.class) {

            @Override
            public void onResponse(boolean isFromCache, ActivityDetailBean responseBean, Request request, @Nullable Response response) {
                if (responseBean.getCodeState() == 1) {
                    // Stored so afterLogin can open the publisher's page on this path.
                    activityDetailData = responseBean.getData();

                    viewFlowAdapter.setList(activityDetailData.getImagePath());
                    viewFlow.setSideBuffer(activityDetailData.getImagePath().size());
                    viewFlow.startAutoFlowTimer();

                    sacId = activityDetailData.getSacId();
                    ImageLoader.getInstance().displayImage(activityDetailData.getPublisherImage(), iv_head, ImageUtil.getDisplayImageOptions(R.mipmap.default_head, 40, context));
                    if (activityDetailData.getPublisherState() == 2)
                        iv_vip.setVisibility(View.VISIBLE);
                    else
                        iv_vip.setVisibility(View.GONE);
                    tv_name.setText(activityDetailData.getPublisher());
                    tv_release_datetime.setText(DateTimeUtil.formatDate(activityDetailData.getCreateTime(), "yyyy-MM-dd HH:mm"));

                    if (activityDetailData.getAuditState() == 2) {
                        ll_fail_reason.setVisibility(View.VISIBLE);
                        tv_fail_reason.setText(activityDetailData.getAuditFailCause());
                    }

                    tv_title.setText(activityDetailData.getTitle());
                    // Set here because the id path has no list entry to take the title from.
                    shareTitle = activityDetailData.getTitle();

                    // 格式化日期
                    tv_activity_date.setText(getString(R.string.rail, DateTimeUtil.formatDate(activityDetailData.getStartDate(), "yyyy-MM-dd"), DateTimeUtil.formatDate(activityDetailData.getEndDate(), "yyyy-MM-dd")));
                    tv_activity_time.setText(getString(R.string.rail, activityDetailData.getStartTime(), activityDetailData.getEndTime()));
                    tv_apply_time.setText(getString(R.string.rail, DateTimeUtil.formatDate(activityDetailData.getEnrollStartDate(), "yyyy-MM-dd"), DateTimeUtil.formatDate(activityDetailData.getEnrollEndDate(), "yyyy-MM-dd")));
                    tv_activity_site.setText(activityDetailData.getAddress());
                    tv_contact_way.setText(activityDetailData.getPlatformTell());
                    tv_already_count.setText(getString(R.string.people_count, activityDetailData.getAlreadyCount()));
                    tv_activity_state.setText(context.getResources().getStringArray(R.array.ac_state)[activityDetailData.getAcState()]);
                    tv_content.setText(activityDetailData.getContent());

                    // Same button rules as the list path: state 4 hides it, own activity offers
                    // revoke, state 1 offers apply, anything else hides it.
                    if (isLoggedIn()) {// 已登录
                        if (activityDetailData.getAcState() == 4) {// 已结束--隐藏
                            tv_click.setVisibility(View.GONE);
                        } else if (activityDetailData.getPublisherTell().equals(getUser_2().getData().getTel())) {// 自己发起的--撤销活动
                            tv_click.setText(R.string.revoke_activity);
                            clickType = 1;
                        } else {
                            if (activityDetailData.getAcState() == 1) { // 未报名--我要报名
                                tv_click.setText(R.string.i_want_apply);
                                clickType = 0;
                            } else {
                                tv_click.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        if (activityDetailData.getAcState() == 1) { // 未报名--我要报名
                            tv_click.setText(R.string.i_want_apply);
                            clickType = 0;
                        } else {
                            tv_click.setVisibility(View.GONE);
                        }
                    }
                } else {
                    PopUtil.toast(context, responseBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap on the publisher row needs login first. A tap on the action button either revokes
        // at once or asks for confirmation before applying.
        switch (v.getId()) {
            case R.id.ll_nick:
                doWithLogin("person_home_page");
                break;
            case R.id.tv_click:// 报名、撤销
                if (clickType == 1) {
                    requestRevokeActivity();
                } else {
                    showCustomDialogApply();
                }
                break;
        }
    }

    /**
     * 报名--个人主页
     */
    @Override
    protected void afterLogin(String loginDoCode) {
        // Receives the code given to doWithLogin. "person_home_page" opens the publisher's home
        // page only when the push type is 1 and the publisher phone differs from the user's; it
        // prefers the list entry and falls back to the fetched detail.
        switch (loginDoCode) {
            case "person_home_page":
                if (data != null) {
                    if (data.getPushType() == 1 && !data.getPublisherTell().equals(getUser_2().getData().getTel())) {
                        Intent intent = new Intent(context, PersonHomePageActivity.class);
                        intent.putExtra("release_person_tell", data.getPublisherTell());
                        startActivity(intent);
                    }
                } else {
                    // On the id path, before the fetch returns, activityDetailData is null and the
                    // tap does nothing.
                    if (activityDetailData != null && activityDetailData.getPushType() == 1 && !activityDetailData.getPublisherTell().equals(getUser_2().getData().getTel())) {
                        Intent intent = new Intent(context, PersonHomePageActivity.class);
                        intent.putExtra("release_person_tell", activityDetailData.getPublisherTell());
                        startActivity(intent);
                    }
                }
                break;
            // Same code that the apply dialog's confirm passes to doWithLogin.
            case "i_want_to_sign_up":
                requestJoinActivity();
                break;
        }
    }

    /**
     * Asks the user to confirm applying. Confirm goes through doWithLogin with
     * "i_want_to_sign_up", the code that afterLogin switches on to send the join request.
     */
    private void showCustomDialogApply() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(getString(R.string.sure_you_want_to_sign_up_the_activity));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                doWithLogin("i_want_to_sign_up");
            }
        });
        customDialog.show();
    }

    private void requestJoinActivity() {
        // Nothing is sent while sacId is null or empty, for example on the id path before the
        // detail reply has arrived.
        if (!TextUtils.isEmpty(sacId)) {
            GetRequest request = OkHttpUtils
                    .get("http://app-api.example:33397/api/TwoStage/JoinActivity")
                    .tag(this)
                    .params("sacId", sacId)
                    .params("tel", getUser_2().getData().getTel());

            // Joins with the logged-in user's phone. On codeState 1 it toasts and broadcasts
            // "sign_up_success"; otherwise the server message is shown in a dialog rather than a
            // toast.
            request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {

                @Override
                public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                    if (responseBean.getCodeState() == 1) {
                        PopUtil.toast(context, responseBean.getMessage());
                        //发送报名成功广播
                        sendCommonBroadcast("sign_up_success");
                    } else {
                        showCustomDialogRevocation(responseBean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Shows the given message with cancel and confirm buttons; no confirm listener is set here.
     */
    private void showCustomDialogRevocation(String tishi) {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm_new))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(tishi);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.show();
    }

    /**
     * 请求撤销活动
     */
    private void requestRevokeActivity() {
        // Revokes using sapId and the current sacId. On codeState 1 the action button is disabled
        // so the request cannot be sent again, and a dialog says the revocation waits for review;
        // otherwise the server message is toasted.
        GetRequest request = OkHttpUtils
                .get("http://app-api.example:33397/api/Home/RevokeActivity")
                .tag(this)
                .params("sapId", getSapId())
                .params("sacId", sacId);

        request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {

            @Override
            public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                if (responseBean.getCodeState() == 1) {
                    tv_click.setEnabled(false);
                    showCustomDialogRevocationOK();
                } else {
                    PopUtil.toast(context, responseBean.getMessage());
                }
            }
        });
    }

    private void showCustomDialogRevocationOK() {
        // Single-button dialog shown after a successful revoke request.
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_ok))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .build();

        customDialog.setContent(getString(R.string.cancel_the_application_has_been_submitted_successfully_please_wait_for_the_background_reviews));
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
            }
        });
        customDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The carousel's destoryView runs before the base class teardown.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
