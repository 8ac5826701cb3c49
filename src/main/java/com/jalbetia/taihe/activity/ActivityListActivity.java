/*
 * Lists activities with pull-to-refresh paging and routes each tap by type. Type 1 opens the event
 * detail screen with the item, type 2 opens its URL through a VIEW intent, and other types do
 * nothing. initValue installs write and search buttons, builds a paged GET filtered by the sapid,
 * and hands the refresh layout, list and adapter to AutoGetUltraPullToRefreshSign for loading.
 * Writing an activity goes through doWithLogin, and afterLogin with the code release_activity asks
 * the server whether the user's phone is authorized. It opens the launch screen when it is, or a
 * dialog leading to authorization when it is not. A sign_up_success broadcast refreshes the list.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ActivityAdapter;
import com.jalbetia.taihe.bean.ActivityListBean;
import com.jalbetia.taihe.bean.IsFirstAuthBean;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import okhttp3.Request;
import okhttp3.Response;

public class ActivityListActivity extends BaseActivity {
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private ActivityAdapter adapter;
    /**
     * Drives loading and refreshing for the list. It is created in initValue, so the broadcast
     * handler relies on initValue having run.
     */
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_activity_list;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new ActivityAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Casts the adapter item to the activity bean, so the adapter must hold
                // ActivityListBean.DataEntity items.
                ActivityListBean.DataEntity item = (ActivityListBean.DataEntity) adapter.getItem(pos);
                if (item.getActiType() == 1) {//活动
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("activity_detail", item);
                    startActivity(intent);
                } else if (item.getActiType() == 2) {//广告
                    // Uses an implicit VIEW intent, which lets the system pick an app to open the
                    // ad's URL.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(item.getActiUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        // Installs the centered empty layout and passes the top bar height in pixels alongside it.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, getResources().getDimensionPixelOffset(R.dimen.top_height));
    }

    @Override
    protected void afterLogin(String loginDoCode) {
        // The login code names the pending action. Only release_activity is handled here, and any
        // other code is ignored.
        switch (loginDoCode) {
            case "release_activity":
                requestIsFirstAuth();
                break;
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.activity);
        View topRightView = inflate(R.layout.inflate_activity_list_top_right);
        topRightView.findViewById(R.id.iv_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起活动
                doWithLogin("release_activity");
            }
        });

        topRightView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索活动
                startActivity(new Intent(context, SearchActivityActivity.class));
            }
        });

        setTopRightView(topRightView);

        GetRequestPage getRequestPage = new GetRequestPage("http://app.example:33397/api/TwoStage/GetActivity");
        // Every page request carries the current sapid and is tagged with this activity.
        getRequestPage.tag(this).params("sapid", getSapId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, ActivityListBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        // Starts the first load of the list.
        autoUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View v) {
    }

    private void requestIsFirstAuth() {
        // Reads the phone number from getUser_2(), so a logged-in user is expected. This call is
        // reached through afterLogin.
        OkHttpUtils.get("http://app.example:33397/api/My/IsFirstAuth")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, IsFirstAuthBean isFirstAuthBean, Request request,
                                           @Nullable Response response) {
                        if (isFirstAuthBean.getCodeState() == 1) {
                            String data = isFirstAuthBean.getData();
                            if (data != null) {
                                // Data is a string flag: 0 shows the authorization dialog and 1
                                // opens the launch screen. Null or any other value does nothing.
                                switch (data) {
                                    case "0"://没有权限
                                        showCustomDialog();
                                        break;
                                    case "1"://有权限
                                        startActivity(new Intent(context, LaunchEventActivity.class));
                                        break;
                                }
                            }
                        } else {
                            PopUtil.toast(context, isFirstAuthBean.getMessage());
                        }
                    }
                });
    }

    private void showCustomDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.you_have_no_authority));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.go_auth);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                jumptoAuth();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
            }
        });
        // Outside taps don't close the dialog, so the user must choose cancel or go to
        // authorization.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identify) {
        // Only sign_up_success refreshes the list. Other identifiers are ignored.
        switch (identify) {
            case "sign_up_success"://报名成功
                autoUltraPullToRefresh.refresh();
                break;
        }
    }
}
