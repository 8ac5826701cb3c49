/*
 * Shows one company's details, which arrive from the previous screen as a serialized
 * CompanyListBean.Data in the intent extras, together with a pull-to-refresh list of that
 * company's design schemes. initView builds the list adapter and inflates a header into it holding
 * an auto-rotating image banner and the company text fields. initValue then fills that header,
 * starts the paged design-list request and posts a browse statistic. The company's rcoId, kept in
 * entityId, is used by the design request and by both statistics posts, which differ only in
 * typeTion: "1" for a page view and "2" for a confirmed phone call. Tapping a design opens
 * PackInDetailActivity with that item.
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
import com.jalbetia.taihe.adapter.CompanyDetailAdapter;
import com.jalbetia.taihe.adapter.CompanyFlowAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.CompanyListBean;
import com.jalbetia.taihe.bean.DesignListBean;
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

public class CompanyDetailActivity extends BaseActivity{
    private ViewFlow viewFlow;
    private CompanyDetailAdapter adapter;
    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;//自动导入刷新headerView
    /**
     * Company passed in through the intent; initValue reads it to fill the header, and the call
     * dialog reads its phone number later.
     */
    private CompanyListBean.Data data;
    private CompanyFlowAdapter companyFlowAdapter;
    private TextView tv_server_title;
    private String companyId;
    private String entityId;//浏览，咨询使用
    private TextView tv_company_name,tv_instruction,tv_address,tv_phone;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView(View mainView) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) mainView.findViewById(R.id.ptrClassicFrameLayout);
        // Horizontal drags are ignored by the pull-to-refresh layout, so swiping the banner in the
        // list header does not start a refresh.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new CompanyDetailAdapter(context);
        // The header is inflated through the adapter, so the banner and company info scroll with
        // the list. Every lookup below searches headview, not mainView.
        View headview = adapter.inflateHeaderView(R.layout.inflate_company_detail);
        tv_server_title = (TextView) headview.findViewById(R.id.tv_server_title);
        LinearLayout ll_call = (LinearLayout)headview.findViewById(R.id.ll_call);
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTellDialog();
            }
        });
        viewFlow = (ViewFlow)headview.findViewById(R.id.viewFlow);
        tv_company_name = (TextView) headview.findViewById(R.id.tv_company_name);
        tv_instruction = (TextView) headview.findViewById(R.id.tv_instruction);
        tv_address = (TextView) headview.findViewById(R.id.tv_address);
        tv_phone = (TextView) headview.findViewById(R.id.tv_phone);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) headview.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        // Waits 5000 ms between automatic slides.
        viewFlow.setTimeSpan(5000);
        companyFlowAdapter = new CompanyFlowAdapter(context);
        // Banner image taps get an empty listener, so they do nothing.
        companyFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewFlow.setAdapter(companyFlowAdapter);
        // Registers this activity for adapter clicks, but onClick below is empty.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The cast requires the adapter item to implement Serializable; otherwise it
                // throws ClassCastException when tapped.
                bundle.putSerializable(SerializableConstant.DESIGN_DETAIL_INFO,(Serializable) adapter.getItem(position));
                Intent intent = new Intent(context,PackInDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //空列表时的提示文字
        TextView tv_empty = (TextView) adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(this,86))
                .findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_design_plan);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.company_detail);
        // Writes into the header TextViews and companyFlowAdapter, so the fields set in initView
        // must already exist.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            data = (CompanyListBean.Data) bundle.getSerializable(SerializableConstant.COMPANY_DETAIL_INFO);
            // entityId is copied here, before addBrowseData and addData send it as the statistics
            // entity.
            entityId = data.getRcoId();
            loadViewFlow(data.getImagePath());
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The explanation view is made visible only when the text is non-empty. Otherwise it
            // keeps the visibility set in its layout.
            if (!StringUtil.isEmptyOrNull(data.getExplain())){
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            tv_server_title.setText(R.string.design_scheme);
        }
        bundle.clear();
        // The design list is filtered by the company's rcoid and the user's sapid. The statistics
        // posts take the sapId from getMyApplication() instead.
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetInDesign");
        getRequestPage.tag(this)
                .params("rcoid",data.getRcoId())
                .params("sapid",getSapId());

        // The request, the DesignListBean result type, the refresh layout, the list and the
        // adapter are passed together. initData() is then called to start loading.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context,getRequestPage, DesignListBean.class,ptrClassicFrameLayout,recyclerView,adapter);
        autoUltraPullToRefresh.initData();
        //添加浏览量统计
        addBrowseData();
    }

    /**
     * 加载轮播图
     */
    private void loadViewFlow(List<String> list){
        companyFlowAdapter.setList(list);
        // The side buffer equals the number of images, so a list of three sets it to 3. The list
        // must be non-null because its size is read here.
        viewFlow.setSideBuffer(list.size()); // 实际图片张数
        viewFlow.startAutoFlowTimer(); // 启动自动播放
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // The banner is torn down before the superclass finishes destroying the activity.
        viewFlow.destoryView();
        super.onDestroy();
    }

    /**
     * 显示拨打电话的dialog
     */
    private void showTellDialog(){
        // The dialog is built from the dialog_content_confirm layout, with its content, confirm
        // and cancel views named by id so the builder can find them.
        CustomDialog mDialog = new CustomDialog.Builder(context,inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        mDialog.setContent(getString(R.string.is_call));
        mDialog.setCancel(R.string.cancel);
        mDialog.setConfirm(R.string.confirm);
        mDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // The call statistic is posted first, without waiting for a reply. ACTION_CALL
                // then dials directly rather than opening the dialer, which on Android needs the
                // CALL_PHONE permission.
                addData();
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+data.getTell()));
                startActivity(intent);
            }
        });
        mDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                Log.d("zheng","点击了取消按钮");
            }
        });
        mDialog.show();
    }

    /**
     * 拨打电话时添加统计数据
     */
    protected void addData(){
        // Posts type "1" with typeTion "2" for the current entityId. The response callback is
        // empty, so the result is ignored.
        PostRequest postRequest = OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId",getMyApplication().getSapId())
                .params("type","1")
                .params("entityId",entityId)
                .params("typeTion","2");
        postRequest.execute(new SignJsonCallback<CommonStringBean>(context,CommonStringBean.class) {

            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {


            }
        });
    }

    /**
     * 添加浏览量数据
     */
    protected void addBrowseData(){
        // Matches addData except that typeTion is "1". Its response is also ignored.
        PostRequest postRequest = OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId",getMyApplication().getSapId())
                .params("type","1")
                .params("entityId",entityId)
                .params("typeTion","1");
        postRequest.execute(new SignJsonCallback<CommonStringBean>(context,CommonStringBean.class) {

            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {


            }
        });
    }
}
