/*
 * Shows the activities the logged-in user has joined, loaded from the join-activity endpoint by
 * phone number, with pull-to-refresh to reload them. A custom top-right view opens fragments for
 * joined or released activities, and a launch button first asks the server whether the user may
 * publish. A reply of "0" offers a dialog that leads to authentication, and "1" opens
 * LaunchEventActivity. Each load replaces the adapter's list.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MyPatrticipateActivitiesAdapter;
import com.jalbetia.taihe.bean.IsFirstAuthBean;
import com.jalbetia.taihe.bean.MyPatricipateActivityBean;
import com.jalbetia.taihe.fragment.MyParticipateActivitiesFragment;
import com.jalbetia.taihe.fragment.MyReleaseActivitiesFragment;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的活动
 */
public class MyActivitiesActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * It receives both row taps and the activity's click listener, so view clicks inside rows
     * reach onClick.
     */
    private MyPatrticipateActivitiesAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_my_activities;
    }

    @Override
    protected void initView(View view) {

        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_10dp));
        adapter = new MyPatrticipateActivitiesAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyPatricipateActivityBean.Data item = adapter.getItem(position);
                // Rows without data are ignored.
                if(item!=null) {
                    String sacId = item.getSacId();
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    // The detail screen receives the activity's sacId under the "home_view_flow"
                    // key.
                    intent.putExtra("home_view_flow", sacId);
                    startActivity(intent);
                }

            }
        });
        View emptyView = inflate(R.layout.empty_view);
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.mipmap.empty_pic);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_information);
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, context.getResources().getDimensionPixelOffset(R.dimen.top_height));
        recyclerView.setAdapter(adapter);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the RecyclerView is scrolled to its top, so
                // pulling down mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, MyActivitiesActivity.this.recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshing reruns the same request as the first load.
                requestMyReleaseActivity();
            }
        });


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.my_activities);
        // 我参加的、我发起的活动，发起活动
        View topRightView = inflate(R.layout.inflate_my_activities_top_right);
        topRightView.findViewById(R.id.tv_my_participate).setOnClickListener(this);
        topRightView.findViewById(R.id.tv_my_release).setOnClickListener(this);
        topRightView.findViewById(R.id.iv_launch_event).setOnClickListener(this);
        setTopRightView(topRightView);
        // First load without a pull gesture; onAfter still calls refreshComplete, which has no
        // visible effect here.
        requestMyReleaseActivity();

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here, such as views inside adapter rows, fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_my_participate:
                startFragment(new MyParticipateActivitiesFragment());
                break;
            case R.id.tv_my_release:
                startFragment(new MyReleaseActivitiesFragment());
                break;
            case R.id.iv_launch_event:
                // The launch screen is opened only after the server's permission check.
                requestIsFirstAuth();
                break;
        }
    }


    /**
     * 判断用户是否具有发布活动的权限
     */
    private void requestIsFirstAuth() {
        OkHttpUtils.get("http://app-host.example:33397/api/My/IsFirstAuth")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache, IsFirstAuthBean isFirstAuthBean, Request request, @Nullable Response response) {
                        if (isFirstAuthBean.getCodeState() == 1) {
                            String data = isFirstAuthBean.getData();
                            // A null payload, or any value other than "0" or "1", is ignored
                            // without feedback.
                            if (data != null) {
                                switch (data) {
                                    case "0":
                                        showCustomDialog();
                                        break;
                                    case "1":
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


    /**
     * 前往实名认证弹窗
     */
    private void showCustomDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm)).
                setContentId(R.id.tv_content).
                setConfirmId(R.id.tv_comfirm).
                setCancelId(R.id.tv_cancel).build();

        customDialog.setContent(getString(R.string.you_have_no_authority));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.go_auth);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Confirming goes to the authentication flow through jumptoAuth; cancelling only
                // closes the dialog.
                jumptoAuth();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {

            }
        });
        // The user has to choose one of the two buttons, because a touch outside the dialog does
        // not dismiss it.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }


    private void requestMyReleaseActivity() {
        OkHttpUtils.get("http://app-host.example:33397/api/TwoStage/GetJoinActivity")
                .tag(this)
                .params("tel", this.getMyApplication().getUser_2().getData().getTel())
                .execute(new SignJsonCallback<MyPatricipateActivityBean>(context, MyPatricipateActivityBean.class) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable MyPatricipateActivityBean myPatricipateActivityBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        // onAfter runs after the request ends, whether or not it succeeded, so the
                        // refresh header is cleared even when the request fails.
                        super.onAfter(isFromCache, myPatricipateActivityBean, call, response, e);
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, MyPatricipateActivityBean myPatricipateActivityBean, Request request, @Nullable Response response) {
                        if (myPatricipateActivityBean.getCodeState() == 1) {
                            List<MyPatricipateActivityBean.Data> data = myPatricipateActivityBean.getData();
                            // Replaces the whole list, so a refresh shows only the latest server
                            // data.
                            adapter.setList(data);
                        } else {
                            PopUtil.toast(context, myPatricipateActivityBean.getMessage());
                        }
                    }
                });
    }

}
