/*
 * Lists rental houses with pull-to-refresh and paging, and requires login both for opening a
 * listing and for posting a rental request. initValue builds a paged GET request tagged with this
 * activity. It passes that request, the refresh layout, the list and the adapter to
 * AutoGetUltraPullToRefreshSign, then calls initData on it. Item taps always go through
 * doWithLogin; iv_want_rent taps go through it only when the user is not logged in. afterLogin
 * then picks the follow-up step by the code string passed in. Posting a rental request first asks
 * the server whether the user is authorized: "1" opens WantRentActivity and "0" offers the
 * authorization dialog.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.RentHouseAdapter;
import com.jalbetia.taihe.bean.IsFirstAuthBean;
import com.jalbetia.taihe.bean.RentListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 租赁页面主页
 */
public class RentHouseActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private ImageView iv_want_rent;

    private RentHouseAdapter adapter;
    /**
     * Adapter position of the last tapped listing, read in afterLogin; -1 means no listing has
     * been tapped yet.
     */
    private int selectPosition = -1;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_rent_house;
    }

    @Override
    protected void initView(View rootView) {

        iv_want_rent = (ImageView) rootView.findViewById(R.id.iv_want_rent);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new RentHouseAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Stored before doWithLogin so that afterLogin can find the tapped listing when it
                // handles the login_with_rent_house code.
                selectPosition = position;
                doWithLogin("login_with_rent_house");
            }
        });
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {
        iv_want_rent.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.rent_house_service);

        GetRequestPage getRequestPage = new GetRequestPage("http://api.estate-app.example:33397/api/Service/GetRentList");
        getRequestPage.tag(this)
                .params("sapid", getMyApplication().getSapId());
        // The paging helper receives the request, RentListBean as the response type, and the
        // refresh layout, list and adapter it fills.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, RentListBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
    }

    private void requestIsFirstAuth() {
        // Disabled while the check runs and enabled again in onAfter, so repeated taps cannot
        // start several checks in parallel.
        iv_want_rent.setEnabled(false);
        GetRequest request = OkHttpUtils
                .get("http://api.estate-app.example:33397/api/Account/IsAuthBySapID")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("sapid", getSapId());
        request.execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class) {
            @Override
            public void onResponse(boolean isFromCache, IsFirstAuthBean isFirstAuthBean, Request request,
                                   @Nullable Response response) {
                // With code state 1, data "0" shows the authorization dialog and "1" opens
                // WantRentActivity; null or any other value does nothing. Any other code state
                // shows the server's message.
                if (isFirstAuthBean.getCodeState() == 1) {
                    String data = isFirstAuthBean.getData();

                    if (data != null) {
                        switch (data) {
                            case "0":
                                showCustomDialog();
                                break;
                            case "1":
                                startActivity(new Intent(RentHouseActivity.this.context, WantRentActivity.class));
                                break;
                        }
                    }
                } else {
                    PopUtil.toast(RentHouseActivity.this.context, isFirstAuthBean.getMessage());
                }
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable IsFirstAuthBean isFirstAuthBean, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onAfter(isFromCache, isFirstAuthBean, call, response, e);
                iv_want_rent.setEnabled(true);
            }
        });
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Confirm calls jumptoAuth; the cancel
     * handler is empty.
     */
    private void showCustomDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel);

        CustomDialog customDialog = builder.build();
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
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_want_rent:
                // Logged-in users go straight to the authorization check. Other users log in first
                // with the code release_rent, which afterLogin maps back to the same check.
                if (isLoggedIn()) {
                    requestIsFirstAuth();
                } else {
                    doWithLogin("release_rent");
                }
                break;
        }
    }


    @Override
    protected void afterLogin(String loginDoCode) {
        // Each code is compared in turn, and an unrecognized code does nothing. For
        // login_with_rent_house, the item at selectPosition is passed as a Serializable under the
        // key RentDetailActivity reads.
        if (loginDoCode.equals("release_rent")) {
            requestIsFirstAuth();
        }
        if (loginDoCode.equals("login_with_rent_house")) {
            if (selectPosition != -1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(SerializableConstant.RENT_HOUSE_DETAIL_INFO, adapter.getItem(selectPosition));
                Intent intent = new Intent(context, RentDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }
}
