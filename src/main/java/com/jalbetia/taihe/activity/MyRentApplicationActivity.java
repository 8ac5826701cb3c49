/*
 * Lists the current user's rent listings, fetched by a GET request that sends the user's phone
 * number. The same request runs on first load, on pull-to-refresh, and when a broadcast reports
 * that a listing was changed or sent. The refresh spinner is stopped in onAfter, so it ends on
 * every outcome of the request. Tapping a row opens RentMessageActivity with that item. The
 * top-right button opens WantRentActivity only for user type 2; every other type gets a dialog
 * that offers to start authentication.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MyRentApplicationAdapter;
import com.jalbetia.taihe.bean.MyRentBean;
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
 * 我的租房信息列表
 */
public class MyRentApplicationActivity extends BaseActivity {
    private String data;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private MyRentApplicationAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_my_rent_application;
    }

    @Override
    protected void initView(View view) {
        // initView sets up these views and the adapter before initValue sends the first request,
        // which writes into them.
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout));
        recyclerView = ((RecyclerView) view.findViewById(R.id.recyclerView));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new MyRentApplicationAdapter(context);
        // Passes this activity as the adapter's click handler, but onClick here is empty, so those
        // clicks do nothing.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The cast assumes the adapter holds MyRentBean.Data items; a null item is skipped
                // and no screen is opened.
                MyRentBean.Data data = (MyRentBean.Data) adapter.getItem(position);
                if(data != null){
                    Intent intent = new Intent(context,RentMessageActivity.class);
                    intent.putExtra("my_rent_bean",data);
                    startActivity(intent);
                }
            }
        });
        // The empty view is sized to the screen minus the top bar height given by
        // R.dimen.top_height.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, getResources().getDimensionPixelOffset(R.dimen.top_height));
        // The list starts in the empty state until the first response arrives.
        adapter.setEmpty(true);
        recyclerView.setAdapter(adapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, so a
                // downward drag in the middle of the list scrolls normally.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestMyRendMessage();
            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.my_rent_application);
        // When the caller sends no "user_type" extra, the value is 0, which falls to the default
        // branch and shows the authentication dialog, just like type 1.
        final int userType = getIntent().getIntExtra("user_type",0);
        setTopRightImageViewId(R.mipmap.send_activity, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (userType){
                    case 1:
                        showCustomDialog();
                        break;
                    case 2:
                        startActivity(new Intent(context,WantRentActivity.class));
                        break;
                    default:
                        showCustomDialog();
                        break;
                }
            }
        });
        requestMyRendMessage();
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 请求我的租房信息
     **/
    private void requestMyRendMessage() {
        GetRequest getRequest = OkHttpUtils.get("http://app-server.example:33397/api/My/GetMyRent").tag(this)
                .params("tel", getUser_2().getData().getTel());
        getRequest.execute(new SignJsonCallback<MyRentBean>(context, MyRentBean.class) {
            @Override
            public void onAfter(boolean isFromCache, @Nullable MyRentBean myRentBean, Call call, @Nullable Response response, @Nullable Exception e) {
                // The super call runs first, and then the pull-to-refresh header is closed.
                super.onAfter(isFromCache, myRentBean, call, response, e);
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onResponse(boolean isFromCache, MyRentBean myRentBean, Request request, @Nullable Response response) {
                // Code state 1 means success. A null or empty data list then shows the empty view,
                // and setList is not called in that case.
                if (myRentBean.getCodeState() == 1) {
                    List<MyRentBean.Data> data = myRentBean.getData();
                    if(data != null && data.size() > 0){
                        adapter.setList(data);
                        adapter.setEmpty(false);
                    }else{
                        adapter.setEmpty(true);
                    }
                }else{
                    // On a non-success code the empty view is turned off and the server's message
                    // is shown as a toast.
                    adapter.setEmpty(false);
                    PopUtil.toast(context,myRentBean.getMessage());
                }
            }
        });
    }
    private void showCustomDialog() {
        // Builds a confirm/cancel dialog from R.layout.dialog_content_confirm by passing the ids
        // of its content, confirm and cancel views. Confirm goes to authentication and cancel only
        // logs the tap.
        CustomDialog customDialog = new CustomDialog.Builder(context,inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(R.string.activity_you_have_no_permission_to_perform_this_operation_please_certification_of_the_park);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.go_auth);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                Log.d("alex","点击了确定按钮");
                jumptoAuth();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                Log.d("alex","点击了取消按钮");
            }
        });
        customDialog.show();
    }
    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // Only these two identify codes reload the list; the super call still handles every
        // broadcast first.
        if("rent_modifation_successful".equals(identifyCode)
                || "rent_send_successful".equals(identifyCode) ){
            requestMyRendMessage();
        }
    }
}
