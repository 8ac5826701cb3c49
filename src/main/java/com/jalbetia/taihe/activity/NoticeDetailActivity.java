/*
 * Shows one notice: an image carousel that advances on its own, plus title, view count, release
 * date and body text, with a share button in the top bar. initValue picks the source. A notice
 * object passed in the intent fills the views at once, while a bare notice id triggers a network
 * fetch that fills the same views. Either way the id is sent to a page-view counter and to a
 * share-link lookup. shareTitle and shareURL arrive independently along these paths and are read
 * only when the share popup is built.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ViewFlowStringAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.NoticeBean;
import com.jalbetia.taihe.bean.NoticeDetailBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.umengsocialshare.common.ShareManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import okhttp3.Request;
import okhttp3.Response;

public class NoticeDetailActivity extends BaseActivity {

    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;
    private TextView tv_title, tv_browse, tv_date, tv_content;
    private ViewFlowStringAdapter viewFlowAdapter;
    private AlphaPopupWindow alphaPopupWindow;
    /**
     * Both start null and are filled asynchronously; the share popup reads them at build time.
     */
    private String shareTitle, shareURL;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initView(View rootView) {
        viewFlow = (ViewFlow) rootView.findViewById(R.id.viewFlow);
        circleFlowIndicator = (CircleFlowIndicator) rootView.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        // The carousel moves to the next image every 5000 ms once the auto-flow timer is started
        // in initValue or requestGovernment.
        viewFlow.setTimeSpan(5000l);
        viewFlowAdapter = new ViewFlowStringAdapter(context);

        // Taps on carousel items are accepted but do nothing.
        viewFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        viewFlow.setAdapter(viewFlowAdapter);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_browse = (TextView) rootView.findViewById(R.id.tv_browse);
        tv_date = (TextView) rootView.findViewById(R.id.tv_date);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.notice_detail);
        setTopRightImageViewId(R.mipmap.top_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopupWindow();
            }
        });
        // The key "notice" matches the extra that NoticeListActivity sets when a list row is
        // tapped.
        NoticeBean.Data data = (NoticeBean.Data) getIntent().getSerializableExtra("notice");
        // Carries only a notice id as a string, and is used only when no notice object was passed.
        String homeViewFlow = getIntent().getStringExtra("home_view_flow");
        // With neither extra present, nothing is loaded and both share fields stay null.
        if (data != null) {
            viewFlowAdapter.setList(data.getImagePath());
            // The side buffer equals the image count, so three images give a buffer of three.
            viewFlow.setSideBuffer(data.getImagePath().size());
            viewFlow.startAutoFlowTimer();
            tv_title.setText(data.getTitle());
            shareTitle = data.getTitle();
            tv_browse.setText(context.getString(R.string.browse, data.getPv()));
            // createTime is formatted as year-month-day before it is placed into the release_time
            // string.
            tv_date.setText(context.getString(R.string.release_time, DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd")));
            tv_content.setText(data.getContent());
            // The notice's stoId is the id for both the view counter and the share link, the same
            // role the string id plays in the else branch.
            requestUpdatePUV(data.getStoId());
            requestShareURL(data.getStoId());
        } else if (!TextUtils.isEmpty(homeViewFlow)) {
            requestGovernment(homeViewFlow);
            requestUpdatePUV(homeViewFlow);
            requestShareURL(homeViewFlow);
        }

    }

    /**
     * Asks the server for the notice's share link, sending the sap id, the notice id as entityId,
     * and type "1". On success the link is kept in shareURL. Otherwise the server's message is
     * shown as a toast and shareURL stays null, so the popup keeps being rebuilt on each tap.
     */
    private void requestShareURL(String homeViewFlow) {
        GetRequest request = OkHttpUtils.get("http://api.example:33397/api/Home/GetShare").tag(this);
        request.params("sapId", getSapId());
        request.params("entityId", homeViewFlow);
        request.params("type", "1");
        request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class, false) {
            @Override
            public void onResponse(boolean b, CommonStringBean bean, Request request, @Nullable Response response) {
                if (bean.getCodeState() == 1) {
                    shareURL = bean.getData();
                } else {
                    PopUtil.toast(NoticeDetailActivity.this.context, bean.getMessage());
                }
            }
        });
    }

    private void showSharePopupWindow() {
        // The popup and its ShareManager are rebuilt on each tap until shareTitle and shareURL
        // have both arrived, and reused afterward.
        if (alphaPopupWindow == null || shareTitle == null || shareURL == null) {
            View contentView = inflate(R.layout.pw_share);
            alphaPopupWindow = new AlphaPopupWindow(context, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alphaPopupWindow.setDark(true, .7f);
            // The title and link are passed by value here, so a manager built while either was
            // null keeps that null; the rebuild check above replaces it once both are set.
            final ShareManager shareManager = new ShareManager(this, getString(R.string.share_title, getString(R.string.notice)), shareTitle, new UMImage(this, R.mipmap.share_icon), shareURL);
            contentView.findViewById(R.id.tv_weixin_circle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareManager.shareWeiXinCircle();
                    // Each share action dismisses the popup right after starting the share.
                    alphaPopupWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.tv_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareManager.shareWeiXin();
                    alphaPopupWindow.dismiss();

                }
            });
            contentView.findViewById(R.id.tv_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareManager.shareSina();
                    alphaPopupWindow.dismiss();

                }
            });
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alphaPopupWindow.dismiss();
                }
            });
        }
        // Runs whether the popup was just built or reused.
        alphaPopupWindow.showAtBottomWithUpDownAnim(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library so that a share which opened another screen can
        // report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches a notice by id when only the id was passed. It then fills the carousel and text
     * views the same way the intent path in initValue does, and records the title for sharing. A
     * failing code shows the server's message instead.
     */
    private void requestGovernment(String homeViewFlow) {
        GetRequest request = OkHttpUtils.get("http://api.example:33397/api/Home/GetNoticePage").tag(this);
        request.params("sapid", getSapId());
        request.params("stoid", homeViewFlow);
        request.execute(new SignJsonCallback<NoticeDetailBean>(context, NoticeDetailBean.class) {
            @Override
            public void onResponse(boolean b, NoticeDetailBean bean, Request request, @Nullable Response response) {
                if (bean.getCodeState() == 1) {
                    NoticeDetailBean.Data data = bean.getData();
                    viewFlowAdapter.setList(data.getImagePath());
                    viewFlow.setSideBuffer(data.getImagePath().size());
                    viewFlow.startAutoFlowTimer();
                    tv_title.setText(data.getTitle());
                    shareTitle = data.getTitle();
                    tv_browse.setText(NoticeDetailActivity.this.context.getString(R.string.browse, data.getPv()));
                    tv_date.setText(NoticeDetailActivity.this.context.getString(R.string.release_time, DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd")));
                    tv_content.setText(data.getContent());
                } else {
                    PopUtil.toast(NoticeDetailActivity.this.context, bean.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reports a view of the notice, identifying the device by Build.FINGERPRINT and sending source
     * "1". Success is silent; only a failing code shows the server's message.
     */
    private void requestUpdatePUV(String stoid) {
        GetRequest request = OkHttpUtils.get("http://api.example:33397/api/Home/UpdatePUV").tag(this);
        request.params("stoid", stoid);
        request.params("deviceid", Build.FINGERPRINT);
        request.params("source", "1");
        request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class, false) {

            @Override
            public void onResponse(boolean b, CommonStringBean bean, Request request, @Nullable Response response) {
                if (bean.getCodeState() != 1) {
                    PopUtil.toast(NoticeDetailActivity.this.context, bean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        viewFlow.destoryView();
        super.onDestroy();
    }
}
