/*
 * Shows one company's profile above a list of its design schemes. A header view inflated into the
 * list adapter holds an image carousel, the name, address and phone, an optional description and a
 * call button. The rows below come from a paged POST keyed by the company's scmId, parsed as
 * ServiceListCommonDetaileBean by AutoPostUltraPullToRefreshSign. The company record arrives as
 * ServiceListCommonBean.Data under COMPANY_DETAIL_INFO. Its scmId is kept in entityId for two
 * statistics posts: one sent each time initValue runs, and one sent when the user confirms a call
 * in the dialog. Tapping a row opens ServiceListComDetailActivity with that row's entry.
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
import com.jalbetia.taihe.adapter.ServiceListCommonDetailAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.ServiceListCommonBean;
import com.jalbetia.taihe.bean.ServiceListCommonDetaileBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoPostUltraPullToRefreshSign;
import com.jalbetia.taihe.global.PostRequestPage;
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

public class ServiceListCommonDetailActivity extends BaseActivity {

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private ViewFlow viewFlow;
    private TextView tv_company_name;
    private TextView tv_instruction;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_server_title;

    private ServiceListCommonDetailAdapter adapter;
    /**下拉刷新*/
    private AutoPostUltraPullToRefreshSign autoUltraPullToRefresh;

    /**
     * Feeds the header carousel, separate from the adapter that supplies the list rows.
     */
    private CompanyFlowAdapter companyFlowAdapter;
    private String companyId;

    /**
     * Set in initValue; the call dialog's confirm handler later reads the phone number from it.
     */
    private ServiceListCommonBean.Data data;
    /**
     * The company's scmId, sent as entityId by addData and addBrowseData; it is assigned before
     * addBrowseData runs.
     */
    private String entityId;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_service_list_common_detail;
    }

    @Override
    protected void initView(View parent) {
        ptrClassicFrameLayout=(PtrClassicFrameLayout)parent.findViewById(R.id.ptrClassicFrameLayout);
        // Keeps horizontal swipes on the header carousel from being taken as a pull-to-refresh
        // gesture.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView=(RecyclerView)parent.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new ServiceListCommonDetailAdapter(context);
        // The header widgets are looked up in headview rather than parent because they live in the
        // header layout inflated into the adapter.
        View headview=adapter.inflateHeaderView(R.layout.inflate_company_detail);
        LinearLayout ll_call=(LinearLayout)headview.findViewById(R.id.ll_call);
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTellDialog();
            }
        });
        tv_server_title=(TextView)headview.findViewById(R.id.tv_server_title);
        viewFlow=(ViewFlow)headview.findViewById(R.id.viewFlow);
        tv_company_name=(TextView)headview.findViewById(R.id.tv_company_name);
        tv_instruction=(TextView)headview.findViewById(R.id.tv_instruction);
        tv_address=(TextView)headview.findViewById(R.id.tv_address);
        tv_phone=(TextView)headview.findViewById(R.id.tv_phone);

        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator)headview.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000);

        companyFlowAdapter = new CompanyFlowAdapter(context);
        companyFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        viewFlow.setAdapter(companyFlowAdapter);

        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Stored under SERVICE_LIST_COMMON_DETAIL, which ServiceListComDetailActivity
                // casts to ServiceListCommonDetaileBean.DataEntity, so the rows must be of that
                // type.
                bundle.putSerializable(SerializableConstant.SERVICE_LIST_COMMON_DETAIL, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, ServiceListComDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The centred empty view is reduced by 86dp converted to pixels for the current screen,
        // which is 172 px at a density of 2.0. Its text is then replaced with the no_design_plan
        // string.
        TextView tv_empty = (TextView)adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center,ScreenUtil.dip2px(this,86)).findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_design_plan);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.company_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            data = (ServiceListCommonBean.Data) bundle.getSerializable(SerializableConstant.COMPANY_DETAIL_INFO);
            entityId = data.getScmId();
            // loadViewFlow calls list.size(), so it is only called when getImager() is not null.
            if (data.getImager() != null) {
                loadViewFlow(data.getImager());
            }
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The description is shown only when the content is non-empty; otherwise
            // tv_instruction keeps the visibility set in the layout.
            if (!StringUtil.isEmptyOrNull(data.getContent())){
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getContent());
            }
            tv_server_title.setText(R.string.design_scheme);
        }
        bundle.clear();
        // The list request uses the same scmId that was stored in entityId.
        PostRequestPage postRequestPage = new PostRequestPage("http://app.service.example:33397/api/TwoStage/GetCusComInfo");
        postRequestPage.tag(this)
                .params("scmId", data.getScmId());
        autoUltraPullToRefresh = new AutoPostUltraPullToRefreshSign(context, postRequestPage,
                ServiceListCommonDetaileBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();

        // The browse statistic is posted once per initValue, independent of whether the list load
        // succeeds.
        addBrowseData();
    }

    private void loadViewFlow(List<String> list){
        companyFlowAdapter.setList(list);
        // The side buffer equals the image count, so four images give a buffer of 4.
        viewFlow.setSideBuffer(list.size()); // 实际图片张数，
        viewFlow.startAutoFlowTimer(); // 启动自动播放
    }

    @Override
    protected void onDestroy() {
        // Tears down the carousel before the activity's own teardown.
        viewFlow.destoryView();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 添加拨打统计
     */
    protected void addData() {
        // Identical to addBrowseData except that typeTion is "2" instead of "1"; the response is
        // ignored.
        OkHttpUtils.post("http://app.service.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "12")
                .params("entityId", entityId)
                .params("typeTion", "2")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean o, Request request, @Nullable Response response) {

                    }
                });
    }

    /**
     * 添加浏览量统计
     */
    protected void addBrowseData() {
        // Posts the same fields as addData but with typeTion "1"; the empty onResponse discards
        // the reply.
        OkHttpUtils.post("http://app.service.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "12")
                .params("entityId", entityId)
                .params("typeTion", "1")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean o, Request request, @Nullable Response response) {

                    }
                });
    }

    /**
     * 拨打电话
     */
    private void showTellDialog(){
        // The dialog is built from dialog_content_confirm, with the ids telling the builder which
        // views hold the content, confirm and cancel text.
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.is_call));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        //对点击确认按钮时进行的操作进行设置 //使用接口回调
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // The statistic is posted before the call starts. ACTION_CALL dials at once,
                // without showing the dialer, and requires the CALL_PHONE permission.
                addData();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTell()));
                startActivity(intent);
            }
        });

        //对点击取消按钮时进行的操作进行设置 //使用接口回调
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancelling only writes a log line and places no call.
                Log.d("dev","点击了取消按钮");
            }
        });
        customDialog.show();
    }
}
