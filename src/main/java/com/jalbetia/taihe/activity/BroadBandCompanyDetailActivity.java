/*
 * Detail screen for a broadband company passed in the intent extras. A header inside a
 * pull-to-refresh list shows a carousel, the company's name, address and phone, and an optional
 * explanation. Below it, AutoGetUltraPullToRefreshSign loads the company's broadband phone offers
 * from GetNetInfo, keyed by ntfid. Tapping an offer opens NewBroadbandPhoneDetailsActivity with
 * that item serialized. Two statistics posts, both type 8 for the company's ntfId, report a view
 * when the screen opens (typeTion 1) and a call when dialing is confirmed (typeTion 2).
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
import com.jalbetia.taihe.adapter.NewBroadbandPhoneAdapter;
import com.jalbetia.taihe.bean.BroadBandCompanyBean;
import com.jalbetia.taihe.bean.BroadBandListBean;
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

public class BroadBandCompanyDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private NewBroadbandPhoneAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private TextView tv_server_title, tv_company_name, tv_address, tv_instruction, tv_phone;
    private ViewFlow viewFlow;
    private CompanyFlowAdapter companyFlowAdapter;
    private BroadBandCompanyBean.Data data;
    /**
     * The company's ntfId, set in initValue and sent as entityId by both statistics posts.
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
        //横向滑动时禁用下拉刷新
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        //瀑布流式布局更改此行代码
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new NewBroadbandPhoneAdapter(context);
        // The header is inflated through the adapter so it scrolls with the list; its child views
        // are therefore found on headview, not on the activity.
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
        viewFlow.setTimeSpan(5000);

        companyFlowAdapter = new CompanyFlowAdapter(context);
        companyFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        viewFlow.setAdapter(companyFlowAdapter);

        // Clicks the adapter sends to this activity reach onClick, whose body is empty.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The item is cast to Serializable, so the adapter's item type must implement it.
                bundle.putSerializable(SerializableConstant.BROAD_BAND_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, NewBroadbandPhoneDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The empty view is shortened by ScreenUtil.dip2px(this, 86), so it fits the space left
        // beside the header.
        View emptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(this, 86));
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_broad_band);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.company_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (BroadBandCompanyBean.Data) bundle.getSerializable(SerializableConstant.BROAD_BAND_COMPANY_DETAIL_INFO);
            // entityId must be set here before addBrowseData runs at the end of this method.
            entityId = data.getNtfId();
            loadViewFlow(data.getImagePath());
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The explanation view is made visible only for non-empty text; otherwise it keeps the
            // visibility set in the layout.
            if (!StringUtil.isEmptyOrNull(data.getExplain())) {
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            tv_server_title.setText(R.string.broadband_phone_business);
        }
        bundle.clear();

        String url = "http://api.example:33397/api/Service/GetNetInfo";
        GetRequestPage getRequestPage = new GetRequestPage(url);
        // Tagging the request with this activity ties it to the screen; the GetRequestPage itself
        // is what the refresh helper uses for paging.
        GetRequest mGetRequest = getRequestPage.tag(this);
        mGetRequest.params("ntfid", data.getNtfId());

        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, BroadBandListBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        // Starts the first load of the offer list into the adapter under the header.
        autoUltraPullToRefresh.initData();
        addBrowseData();
    }

    private void loadViewFlow(List<String> list) {
        companyFlowAdapter.setList(list);
        // Side buffer equals the image count, as in the bank detail screen.
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    protected void onDestroy() {
        viewFlow.destoryView();
        super.onDestroy();
    }

    /**
     * Asks for confirmation before dialing. On confirm, the call statistic is posted first, then
     * ACTION_CALL dials the company's number directly, which Android allows only with the
     * CALL_PHONE permission.
     */
    private void showTellDialog() {
        CustomDialog dialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        dialog.setContent(getString(R.string.is_call));
        dialog.setCancel(R.string.cancel);
        dialog.setConfirm(R.string.confirm);
        dialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                addData();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTell()));
                startActivity(intent);
            }
        });

        dialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                // Cancelling only writes a debug log; the dialog posts nothing.
                Log.d("devlog", "点击了取消按钮");
            }
        });

        dialog.show();
    }

    /**
     * Call statistic. The response is ignored, so a failed post neither blocks nor changes the
     * call.
     */
    protected void addData() {
        String url = "http://api.example:33397/api/TwoStage/AddDataStatistical";
        PostRequest mPostRequest = OkHttpUtils.post(url);
        mPostRequest.params("sapId", getMyApplication().getSapId())
                .params("type", "8")
                .params("entityId", entityId)
                .params("typeTion", "2")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean cloudBean, Request request, @Nullable Response response) {

                    }
                });
    }

    /**
     * Same post as addData except typeTion "1", which marks a page view instead of a call; its
     * response is ignored too.
     */
    protected void addBrowseData() {
        String url = "http://api.example:33397/api/TwoStage/AddDataStatistical";
        PostRequest mPostRequest = OkHttpUtils.post(url);
        mPostRequest.params("sapId", getMyApplication().getSapId())
                .params("type", "8")
                .params("entityId", entityId)
                .params("typeTion", "1")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean cloudBean, Request request, @Nullable Response response) {

                    }
                });
    }
}
