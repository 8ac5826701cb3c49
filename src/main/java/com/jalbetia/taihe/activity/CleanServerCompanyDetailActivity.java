/*
 * Shows one cleaning-service company, passed in through the intent extras, above a pull-to-refresh
 * list of that company's services loaded from the server. initView builds the list and its adapter
 * header, which holds the company fields, an auto-scrolling image carousel and a call button;
 * initValue fills those header views from the serialized company, so it depends on them having
 * been found. The company's clyId is kept in entityId and sent in two statistics posts:
 * addBrowseData when the screen loads and addData just before dialing. Tapping a service opens
 * CleanServerDetailActivity with that item serialized.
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
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CompanyCleanServerAdapter;
import com.jalbetia.taihe.adapter.CompanyFlowAdapter;
import com.jalbetia.taihe.bean.CleanServerCompanyBean;
import com.jalbetia.taihe.bean.CleanServerListBean;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ScreenUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ViewFlow;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CleanServerCompanyDetailActivity extends BaseActivity {
    private TextView tv_company_name;
    private TextView tv_address;
    private TextView tv_instruction;
    private TextView tv_phone;
    private TextView tv_server_title;
    /**
     * Company object read from the extras; its clyId keys the service-list request and its tell is
     * the number dialed from the confirm dialog.
     */
    private CleanServerCompanyBean.Data data;
    private ViewFlow viewFlow;
    private CompanyFlowAdapter companyFlowAdapter;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private CompanyCleanServerAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    /**
     * Copy of the company's clyId, sent as entityId by both addData and addBrowseData.
     */
    private String entityId;
    private String companyId;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        // Keeps the pull-to-refresh frame from reacting to horizontal drags, so the carousel
        // inside the list header can still be swiped sideways.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new CompanyCleanServerAdapter(context);
        // The company info is inflated as the adapter's header, so it scrolls as the list's first
        // row; every header view below must be looked up on headview, not on the activity view.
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
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) headview.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        // The carousel advances automatically every 5000 ms, that is every 5 seconds.
        viewFlow.setTimeSpan(5000L);
        companyFlowAdapter = new CompanyFlowAdapter(context);
        companyFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewFlow.setAdapter(companyFlowAdapter);
        // onClick in this class has an empty body, so clicks routed here from the adapter do
        // nothing.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // CleanServerDetailActivity casts this extra to CleanServerListBean.Data, so the
                // adapter's items must be of that type.
                bundle.putSerializable(SerializableConstant.CLEAN_SERVER_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, CleanServerDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The empty view's height is reduced by 86dp, converted to pixels for this screen, so the
        // "no clean server" text sits in the space under the header.
        View emptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(this, 86));
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_clean_server);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.company_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (CleanServerCompanyBean.Data) bundle.getSerializable(SerializableConstant.CLEAN_SERVER_COMPANY_DETAIL_INFO);
            // entityId must be set here, before addBrowseData runs at the end of this method and
            // sends it.
            entityId = data.getClyId();
            // loadViewFlow reads list.size(), so the company's image list must not be null at this
            // point.
            loadViewFlow(data.getImagePath());
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The instruction text is only made visible when the company has a non-empty
            // explanation.
            if (!StringUtil.isEmptyOrNull(data.getExplain())) {
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            tv_server_title.setText(R.string.clean_server);
        }
        bundle.clear();
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetCleanSer");
        getRequestPage.tag(this).params("clyid", data.getClyId());
        // Wires the clyid-filtered request to the refresh frame, the list and the adapter;
        // responses are parsed as CleanServerListBean, and initData starts the first load.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, CleanServerListBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
        // One browse record is posted each time initValue runs.
        addBrowseData();
    }

    /**
     * Hands the image paths to the carousel adapter and sets the side buffer to the image count
     * (three images give a buffer of 3) before starting the auto-scroll timer.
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
        // Destroys the carousel view, whose auto-flow timer was started in loadViewFlow, before
        // the activity itself is torn down.
        viewFlow.destoryView();
        super.onDestroy();
    }

    /**
     * Builds a confirm dialog from dialog_content_confirm, wiring its content, confirm and cancel
     * views by id; on confirm it posts the call statistic and then dials the company's number.
     */
    private void showTellDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm)).
                setContentId(R.id.tv_content).//设置内容控件的id
                setConfirmId(R.id.tv_comfirm).//设置确定控件的id
                setCancelId(R.id.tv_cancel).//设置取消控件的id
                build();//创建一个CustomDialog
        customDialog.setContent(getString(R.string.is_call));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // The statistics post is asynchronous, so the call starts without waiting for its
                // response.
                addData();
                // ACTION_CALL dials straight away rather than opening the dialer, which on Android
                // needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTell()));
                startActivity(intent);
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel only writes a debug log, and the dialog's own handling applies.
                Log.d("zheng", "点击了取消按钮");
            }
        });

        customDialog.show();
    }

    /**
     * Posts sapId, type "3", entityId and typeTion "2" to the statistics endpoint and ignores the
     * reply; it differs from addBrowseData only in typeTion.
     */
    protected void addData() {
        PostRequest postRequest = OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical");
        postRequest.params("sapId", getMyApplication().getSapId())
                .params("type", "3")
                .params("entityId", entityId)
                .params("typeTion", "2")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request,
                                           @Nullable Response response) {
                    }
                });
    }

    /**
     * Same statistics post as addData but with typeTion "1", sent once when the screen loads.
     */
    protected void addBrowseData() {
        PostRequest postRequest = OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical");
        postRequest.params("sapId", getMyApplication().getSapId())
                .params("type", "3")
                .params("entityId", entityId)
                .params("typeTion", "1")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request,
                                           @Nullable Response response) {
                    }
                });
    }
}
