/*
 * Shows one company's details in a list header (an image carousel, name, address, phone and an
 * optional explanation) taken from the object passed in the launching Intent, above a
 * pull-to-refresh paged list of that company's services fetched by the company's bufid. Tapping a
 * service row opens ApplyOfficeBusinessActivity only after the authorization check has succeeded
 * and reported "1". Otherwise it shows a dialog that leads to authorization, or it reruns the
 * check if the check has not succeeded. The flags hasRequestSuccess and isAuth are written by the
 * check's callback and read by the row click handler. initValue writes into header views and
 * adapters that initView creates, so it depends on initView having run first.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CompanyFlowAdapter;
import com.jalbetia.taihe.adapter.OfficeBusinessAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.IsFirstAuthBean;
import com.jalbetia.taihe.bean.OfficeBusinessCompanyListBean;
import com.jalbetia.taihe.bean.OfficeBusinessListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.util.ScreenUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ViewFlow;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OfficeBusinessCompanyDetailActivity extends BaseActivity {

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private OfficeBusinessAdapter adapter;
    private TextView tv_company_name;
    private TextView tv_address;
    private TextView tv_instruction;
    private TextView tv_phone;
    private ViewFlow viewFlow;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private CompanyFlowAdapter companyFlowAdapter;
    private String companyId;
    private OfficeBusinessCompanyListBean.Data data;
    private TextView tv_server_title;
    /**
     * Set to true only when a successful check returns "0" or "1" decides it. Any other value,
     * including null, leaves the previous value in place.
     */
    private boolean isAuth = false;
    /**
     * True only after the last check returned codeState 1. A failed check, or a network error,
     * sets it back to false, so the next row tap reruns the check instead of navigating.
     */
    private boolean hasRequestSuccess = false;
    /**
     * Copied from the company's bufid in initValue. Both statistic posts send it, so it must be
     * set before addBrowseData runs or the call dialog is confirmed.
     */
    private String entityId;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        // Keeps pull-to-refresh from taking over horizontal drags, so the carousel inside the list
        // header can still be swiped sideways.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new OfficeBusinessAdapter(context);
        // The company info is inflated as the adapter's header view, so it scrolls with the
        // service list. Every header widget below is therefore looked up in headview, not in the
        // activity's root view.
        View headview = adapter.inflateHeaderView(R.layout.inflate_company_detail);
        LinearLayout ll_call = (LinearLayout) headview.findViewById(R.id.ll_call);
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTellDialog();

            }
        });
        tv_server_title = (TextView) headview.findViewById(R.id.tv_server_title);
        viewFlow = (ViewFlow) headview.findViewById(R.id.viewFlow);

        tv_company_name = (TextView) headview.findViewById(R.id.tv_company_name);
        tv_address = (TextView) headview.findViewById(R.id.tv_address);
        tv_instruction = (TextView) headview.findViewById(R.id.tv_instruction);
        tv_phone = (TextView) headview.findViewById(R.id.tv_phone);
        //3.加载指示器
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) headview.findViewById(R.id.circleFlowIndicator);
        //4.设置指示器
        viewFlow.setFlowIndicator(circleFlowIndicator);
        //5.设置滚动
        viewFlow.setIsAutoFlow(true);
        //6.设置滚动时间间隔
        viewFlow.setTimeSpan(5000L);
        //7.加载适配器
        companyFlowAdapter = new CompanyFlowAdapter(context);
        companyFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewFlow.setAdapter(companyFlowAdapter);
        adapter.setOnClickListener(this);
        // Handles three cases. If the check succeeded and isAuth is true, the tapped row opens the
        // apply screen. If the check succeeded and isAuth is false, the authorization dialog
        // opens. If the check has not succeeded, the tap only starts a new check, and the user
        // must tap again after it returns.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (hasRequestSuccess) {
                    if (isAuth) {
                        Bundle bundle = new Bundle();
                        // The row item is cast to Serializable to fit in the Bundle, so the
                        // adapter's items must implement it.
                        bundle.putSerializable(SerializableConstant.OFFICE_BUSINESS_DETAIL_INFO, (Serializable) adapter.getItem(position));
                        Intent intent = new Intent(context, ApplyOfficeBusinessActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showCustomDialog();
                    }
                } else {
                    requestIsFirstAuth();
                }

            }
        });

        // The empty view is sized with 86 dp, converted to pixels for this screen, subtracted from
        // its height.
        View view1 = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(this, 86));
        TextView textView = (TextView) view1.findViewById(R.id.tv_empty);
        textView.setText(R.string.no_office_business);


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {

        setTopTitle(R.string.company_detail);
        // The check is sent first but finishes asynchronously, while the list loads at the same
        // time. Row taps made before it returns fall into the recheck branch.
        requestIsFirstAuth();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (OfficeBusinessCompanyListBean.Data) bundle.getSerializable(SerializableConstant.OFFICE_BUSINESS_COMPANY_INFO);
            entityId = data.getBufId();
            // loadViewFlow reads the list's size, so the company's image list is expected to be
            // non-null here.
            loadViewFlow(data.getImagePath());
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The explanation line is only made visible when it has text. If it is empty or null,
            // the view keeps its layout visibility.
            if (!StringUtil.isEmptyOrNull(data.getExplain())) {
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            tv_server_title.setText(R.string.office_business);
        }
        bundle.clear();

        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetOfficeWork");
        // The service list is filtered by the company's bufid. The request is tagged with this
        // activity so it can be grouped with the other requests tagged this way.
        getRequestPage.tag(this).params("bufid", data.getBufId());
        // Binds the paged request, the bean type used to parse responses, the refresh layout, the
        // RecyclerView and the adapter together. initData then starts the first load.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, OfficeBusinessListBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
        // Records the page view as soon as the screen is filled (typeTion "1").
        addBrowseData();

    }


    /**
     * Sends a GET with the user's phone number and sapid. On codeState 1, the data field "0" or
     * "1" sets isAuth. Any other codeState shows the server message as a toast and marks the check
     * as failed.
     */
    private void requestIsFirstAuth() {


        OkHttpUtils.get("http://api.example:33397/api/Account/IsAuthBySapID")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, IsFirstAuthBean isFirstAuthBean, Request request, @Nullable Response response) {

                        if (isFirstAuthBean.getCodeState() == 1) {
                            hasRequestSuccess = true;
                            String data = isFirstAuthBean.getData();
                            if (data != null) {
                                switch (data) {
                                    case "0":
                                        isAuth = false;
                                        break;
                                    case "1":
                                        isAuth = true;
                                        break;
                                }
                            }
                        } else {
                            PopUtil.toast(context, isFirstAuthBean.getMessage());
                            hasRequestSuccess = false;
                        }


                    }


                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The superclass handles the error first; the flag then makes the next row
                        // tap retry the check.
                        super.onError(isFromCache, call, response, e);
                        hasRequestSuccess = false;
                    }
                });
    }

    /**
     * Builds a confirm dialog from the shared confirm layout. Confirm hands off to jumptoAuth, and
     * cancel has no extra action. Touching outside the dialog does not close it, so the user has
     * to choose a button.
     */
    private void showCustomDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm));

        CustomDialog customDialog = builder.setContentId(R.id.tv_content)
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
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * 初始化轮播图数据
     */
    private void loadViewFlow(List<String> list) {
        companyFlowAdapter.setList(list);
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The carousel is released before the activity's own teardown in super.onDestroy.
        viewFlow.destoryView();
        super.onDestroy();
    }

    /**
     * Asks before dialing. On confirm, it posts the call statistic and then starts ACTION_CALL,
     * which places the call directly and needs the CALL_PHONE permission. For example, a phone
     * value of 12345 becomes the URI tel:12345.
     */
    private void showTellDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm));

        CustomDialog customDialog = builder.setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.is_call));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {

                addData();
                // The qualified this reads the activity's data field, because the anonymous
                // listener would otherwise not reach it by that name here.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + OfficeBusinessCompanyDetailActivity.this.data.getTell()));

                startActivity(intent);
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                Log.d("CompanyDetail", "点击了取消按钮");
            }
        });
        customDialog.show();


    }

    /**
     * Posts the same statistic as addBrowseData, but with typeTion "2", right before the call
     * intent starts. The response is ignored, so the call never waits for it or depends on it.
     */
    protected void addData() {
        OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "5")
                .params("entityId", entityId)
                .params("typeTion", "2")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

                    }
                });
    }

    /**
     * Records a page view with typeTion "1". Its response is ignored.
     */
    protected void addBrowseData() {
        OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "5")
                .params("entityId", entityId)
                .params("typeTion", "1")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

                    }
                });
    }

}
