/*
 * Shows one law firm's details, received from the firm list, above a paged pull-to-refresh list of
 * that firm's lawyers. initView builds the list, puts the firm fields and an auto-cycling image
 * carousel into the adapter's header, and wires the call row and lawyer taps. initValue must run
 * after it: it reads the firm record from the intent extras, fills the header, starts the lawyer
 * request keyed by the firm's lsmId, and posts a browse statistic. Confirming the call dialog
 * posts a call statistic and then dials the firm's number. Tapping a lawyer opens
 * LegalAdvisoryDetailsActivity with that lawyer's record.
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
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CompanyFlowAdapter;
import com.jalbetia.taihe.adapter.LegalAdviceAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.LawFirmListBean;
import com.jalbetia.taihe.bean.LawyerListBean;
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

/**
 * 法律顾问-律所详情
 */

public class LawOfficeDetailActivity extends BaseActivity{

    /**
     * Built in initValue from the paged request, the refresh layout, the list and its adapter;
     * calling initData on it starts loading lawyers into adapter.
     */
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private LegalAdviceAdapter adapter;
    /**
     * Firm record read from the extras in initValue; the call confirmation reads its phone number
     * again, so data must be set before the dialog can be confirmed.
     */
    private LawFirmListBean.Data data;
    private ViewFlow viewFlow;
    private CompanyFlowAdapter companyFlowAdapter;
    private TextView tv_company_name,tv_address,tv_instruction,tv_phone;
    /**
     * The firm's lsmId, sent as entityId by both addData and addBrowseData.
     */
    private String entityId;
    private String companyId;
    private TextView tv_server_title;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        // Keeps sideways swipes, such as those on the header carousel, from being taken as a
        // pull-to-refresh.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter=new LegalAdviceAdapter(context);
        // The firm details sit in the list's header view, so they scroll with the lawyers;
        // initValue fills these views later.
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
        // The carousel advances every 5000 ms, but its timer is only started in loadViewFlow once
        // images are set.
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
                // The tapped lawyer is passed under LEGAL_ADVICE_DETAIL_INFO, the key
                // LegalAdvisoryDetailsActivity reads back, and must be Serializable for the cast
                // to succeed.
                bundle.putSerializable(SerializableConstant.LEGAL_ADVICE_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, LegalAdvisoryDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Empty view for a firm with no lawyers; 86 dp is converted to pixels for this screen's
        // density and taken off the empty view's height.
        View inflaterEmptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(this,86f));
        TextView tv_empty = (TextView) inflaterEmptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_lawyer);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.law_office_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // The cast must match the type LegalAdviceActivity stores under
            // LAW_OFFICE_DETAIL_INFO.
            data = (LawFirmListBean.Data) bundle.getSerializable(SerializableConstant.LAW_OFFICE_DETAIL_INFO);
            entityId = data.getLsmId();
            loadViewFlow(data.getImagePath());
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The description row is only made visible when there is text; otherwise it keeps the
            // visibility set in the layout.
            if(!StringUtil.isEmptyOrNull(data.getExplain())){
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            tv_server_title.setText(R.string.lawyer);
        }
        bundle.clear();
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetLawer");
        GetRequest tag = getRequestPage.tag(this);
        // Restricts the lawyer list to this firm by its lsmId.
        tag.params("lsmid",data.getLsmId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context,
                getRequestPage,
                LawyerListBean.class,
                ptrClassicFrameLayout,
                recyclerView,
                adapter);
        autoUltraPullToRefresh.initData();
        // Records one view of this firm each time initValue runs, after the first lawyer load has
        // been started.
        addBrowseData();
    }

    private void loadViewFlow(List<String> list) {
        companyFlowAdapter.setList(list);
        // The side buffer is set to the image count, e.g. 3 images give a side buffer of 3, and
        // the auto-advance timer starts only after the list is set.
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Releases the carousel, whose timer was started in loadViewFlow, before the activity
        // itself is destroyed.
        viewFlow.destoryView();
        super.onDestroy();
    }

    //显示拨号提示框
    private void showTellDialog() {
        // The dialog's content, confirm and cancel views are looked up by these ids in
        // dialog_content_confirm.
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.is_call));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                //上传统计
                addData();
                // ACTION_CALL dials at once, without the dialer's own confirmation step, which is
                // why this dialog asks first; it needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + LawOfficeDetailActivity.this.data.getTell()));
                startActivity(intent);
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                Log.d("devlog","点击了取消按钮");
            }
        });
        customDialog.show();
    }
    //添加拨打电话数据统计
    protected void addData(){
        // Sends the same sapId, type and entityId as addBrowseData; only typeTion differs, "2"
        // here and "1" there.
        PostRequest server = OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "9")
                .params("entityId",entityId)
                .params("typeTion","2")
        ;
        // The response callback is empty, so success or failure leaves the screen unchanged.
        server.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {

            }

        });
    }
    //添加浏览量数据统计
    protected void addBrowseData(){
        // Called once from initValue; it differs from addData only in sending typeTion "1".
        PostRequest server = OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "9")
                .params("entityId",entityId)
                .params("typeTion","1")
        ;
        server.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {

            }

        });
    }
}
