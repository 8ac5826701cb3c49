/*
 * Shows the detail screen for a financial institution: a header with an image carousel, name,
 * address, phone, explanation and a call button, above a pull-to-refresh list of the institution's
 * people. initValue reads the institution from the extras, fills the header and starts the people
 * request keyed by its flaId. Tapping a person opens FinancialDetailsActivity; tapping the call
 * button opens a confirm dialog that dials the number. Two statistics posts share entityId, one
 * sent when the screen loads and one when a call is confirmed, so initValue must have set entityId
 * before either is sent.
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
import com.jalbetia.taihe.adapter.FinancialOfficeAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.FinancialOfficeListBean;
import com.jalbetia.taihe.bean.FinancialPeopleListBean;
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
 * 金融机构详情页
 */
public class FinancialOfficeDetailActivity extends BaseActivity {

    private TextView tv_phone;

    private TextView tv_company_name;

    private TextView tv_address;

    private TextView tv_instruction;

    private TextView tv_server_title;

    private String companyId;

    private ViewFlow viewFlow;

    private CompanyFlowAdapter companyFlowAdapter;

    private FinancialOfficeAdapter adapter;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;

    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;

    /**
     * Institution passed from FinancialOfficeListActivity under FINANCIAL_OFFICE_DETAIL_INFO; its
     * flaId keys the people request and the statistics posts.
     */
    private FinancialOfficeListBean.Data data;
    /**
     * Copy of data.getFlaId(), used as the entityId parameter by both addData and addBrowseData.
     */
    private String entityId;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        // Horizontal moves don't trigger pull-to-refresh, so swiping the carousel in the list
        // header isn't taken as a refresh pull.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new FinancialOfficeAdapter(context);

        // The header is inflated through the list adapter, so every header view below is found in
        // headview rather than in the activity layout.
        View headview = adapter.inflateHeaderView(R.layout.inflate_company_detail);
        LinearLayout ll_call = (LinearLayout) headview.findViewById(R.id.ll_call);
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialing goes through a confirm dialog; the call and its statistics post happen
                // only in the confirm handler.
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
            public void onItemClick(View itemView, int position) {

            }
        });
        viewFlow.setAdapter(companyFlowAdapter);

        // Clicks from the adapter go to this activity's onClick, whose body is empty.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // The tapped person is passed as a Serializable under FINANCIAL_DETAIL_INFO, the
                // key FinancialDetailsActivity reads back.
                bundle.putSerializable(SerializableConstant.FINANCIAL_DETAIL_INFO,(Serializable) adapter.getItem(position));
                Intent intent = new Intent(context,FinancialDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The 86 dp value is converted to pixels for this screen's density before it is passed
        // along with the empty-view layout.
        View emptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(this,86));
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_financial);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.law_office_detail);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // The cast must match the type the list screen stores under
            // FINANCIAL_OFFICE_DETAIL_INFO.
            data = (FinancialOfficeListBean.Data) bundle.getSerializable(SerializableConstant.FINANCIAL_OFFICE_DETAIL_INFO);
            entityId = data.getFlaId();
            if(data.getImagePath()!=null){
                loadViewFlow(data.getImagePath());
            }
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The explanation view is only made visible when the text is neither null nor empty;
            // otherwise it keeps the visibility set in the layout.
            if(!StringUtil.isEmptyOrNull(data.getExplain())){
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            // The list title above the people rows is set to the financial-people label.
            tv_server_title.setText(R.string.financial_people);
        }
        bundle.clear();

        GetRequestPage getRequestPage = new GetRequestPage("http://app-server.example:33397/api/Service/GetMoneyUser");
        // The people list is filtered with falid set to the institution's flaId; tag(this) groups
        // the request under this activity.
        getRequestPage.tag(this).params("falid",data.getFlaId());
        // The helper takes the request, the bean type used to parse each page, the refresh layout,
        // the list and the adapter, and fills the adapter with FinancialPeopleListBean results;
        // initData starts the first load.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign<FinancialPeopleListBean>(context, getRequestPage,FinancialPeopleListBean.class,ptrClassicFrameLayout,recyclerView,adapter);
        autoUltraPullToRefresh.initData();
        // Browse statistics are posted once per initValue, after the people load has been started.
        addBrowseData();
    }

    private void loadViewFlow(List<String> list) {
        companyFlowAdapter.setList(list);
        // The side buffer equals the image count, and auto-scroll starts only after the list is
        // set.
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        viewFlow.destoryView();
        super.onDestroy();
    }

    /**
     * 弹出打电话对话框
     */
    private void showTellDialog() {

        // The builder is given the dialog layout and the ids of its content, confirm and cancel
        // views, which the setters below then fill.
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
            public void onConfirmClick(View view) {
                // The call statistics post is sent before the dial intent is started.
                addData();
                // ACTION_CALL dials directly without showing the dialer, which Android allows only
                // with the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+data.getTell()));
                startActivity(intent);
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel only logs; the dialog sends no request and starts no call.
                Log.d("dev", "点击了取消按钮");
            }
        });
        customDialog.show();

    }

    /**
     * Posts a statistics record with the user's sapId, type "10", this institution's entityId and
     * typeTion "2"; the response is ignored.
     */
    protected void addData(){
        OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId",getMyApplication().getSapId())
                .params("type","10")
                .params("entityId",entityId)
                .params("typeTion","2")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {

                    }
                });
    }

    /**
     * Same post as addData except that typeTion is "1"; called from initValue, so it runs each
     * time the values are initialized.
     */
    protected void addBrowseData(){
        OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId",getMyApplication().getSapId())
                .params("type","10")
                .params("entityId",entityId)
                .params("typeTion","1")
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {

                    }
                });
    }
}
