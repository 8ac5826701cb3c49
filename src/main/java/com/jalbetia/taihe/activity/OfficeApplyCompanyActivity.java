/*
 * Shows one company's detail: a header with an image carousel, name, address, phone and optional
 * explanation, above a paged, pull-to-refresh list of that company's office supplies. initValue
 * reads the company from the intent extras, fills the header and starts the list request with
 * odcid and a default ogtid of "0". The type filter lives in a grid popup whose adapter starts
 * with a local "全部" entry, and getOfficeType appends the server's types after it. Before each list
 * request, PullToRefreshParams.sign rewrites ogtid from the entry at selectPosition. Two
 * statistics posts are also sent: a browse record on load, and a phone-consult record when a call
 * is confirmed.
 */
package com.jalbetia.taihe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CompanyFlowAdapter;
import com.jalbetia.taihe.adapter.GridViewOfficeTypeAdapter;
import com.jalbetia.taihe.adapter.OfficeSuppliesAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.OfficeSupplyCompanyList;
import com.jalbetia.taihe.bean.OfficeSupplyListBean;
import com.jalbetia.taihe.bean.OfficeTypeBean;
import com.jalbetia.taihe.bean.OfficeTypeData;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.RotateAnimUtil;
import com.jalbetia.taihe.view.GridViewPopupWindow;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.request.BaseGetRequestPage;
import com.drasalin.util.PopUtil;
import com.drasalin.util.ScreenUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ViewFlow;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class OfficeApplyCompanyActivity extends BaseActivity {

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private OfficeSuppliesAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private LinearLayout ll_supply_type;
    private GridViewPopupWindow gridViewPopupWindow;
    private GridViewOfficeTypeAdapter gridViewPopupWindowAdapter;
    private TextView tv_server_title, tv_company_name, tv_address, tv_instruction,tv_phone,tv_supply_type;
    private ViewFlow viewFlow;
    private CompanyFlowAdapter companyFlowAdapter;

    private ImageView iv_arrow_down;
    private RotateAnimUtil rotateAnimUtil;

    /**
     * Index into gridViewPopupWindowAdapter of the selected type. It starts at 0, the local "全部"
     * entry with ogtId "0", and sign() reads it on every list request.
     */
    private int selectPosition = 0;

    /**
     * Arrow state for the type selector: 0 means pointing down and 1 means up. onClick toggles it
     * and the popup's dismiss listener resets it to 0.
     */
    private int flag = 0;
    private View view_line;
    /**
     * Company odcId, sent as entityId by both addData and addBrowseData. It is assigned in
     * initValue before addBrowseData runs.
     */
    private String entityId;

    /**
     * Company record taken from the intent extras; showTellDialog later reads its phone number
     * from here.
     */
    private OfficeSupplyCompanyList.Data data;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        // Keeps horizontal swipes, such as those on the header carousel, from being taken as a
        // pull-to-refresh gesture.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new OfficeSuppliesAdapter(context);

       // The header is inflated through the list adapter, so it scrolls with the rows. The views
       // below are therefore looked up in headview, not in the activity layout.
       View headview  =  adapter.inflateHeaderView(R.layout.inflate_company_apply_detail);
        LinearLayout ll_call= (LinearLayout) headview.findViewById(R.id.ll_call);
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTellDialog();
            }
        });
        ll_supply_type = (LinearLayout) headview.findViewById(R.id.ll_supply_type);
        tv_supply_type = (TextView) headview.findViewById(R.id.tv_supply_type);
        view_line = headview.findViewById(R.id.view_line);
        iv_arrow_down =  (ImageView) headview.findViewById(R.id.iv_arrow_down);


        tv_server_title = (TextView) headview.findViewById(R.id.tv_server_title);
        viewFlow = (ViewFlow) headview.findViewById(R.id.viewFlow);
        tv_company_name = (TextView) headview.findViewById(R.id.tv_company_name);
        tv_address = (TextView) headview.findViewById(R.id.tv_address);
        tv_instruction = (TextView) headview.findViewById(R.id.tv_instruction);
        tv_phone=(TextView)headview.findViewById(R.id.tv_phone);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) headview.findViewById(R.id.circleFlowIndicator);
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
                // Passes the tapped supply to the detail screen as a Serializable extra. The cast
                // assumes every adapter item implements Serializable.
                bundle.putSerializable(SerializableConstant.OFFICE_SUPPLY_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, OfficeSuppliesDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The empty view is sized with 130 dp, converted to pixels by ScreenUtil.dip2px,
        // subtracted from its height.
        View emptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(this,130));
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_office_type);

        // Creates gridViewPopupWindowAdapter, which getOfficeType's callback and sign() both use
        // later.
        initPwGridView();
        rotateAnimUtil=new RotateAnimUtil(context,iv_arrow_down);
    }

    @Override
    protected void setListener() {
        ll_supply_type.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.company_detail);
        // Sent before the list loads. Its types are appended, so index 0 stays "全部".
        getOfficeType();
        Bundle bundle = getIntent().getExtras();
        if(null!=bundle){
            data=(OfficeSupplyCompanyList.Data)bundle.getSerializable(SerializableConstant.OFFICE_SUPPLY_COMPANY_DETAIL_INFO);
            entityId = data.getOdcId();
            loadViewFlow(data.getImagePath());
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The explanation view is only made visible when there is text to show. Otherwise it
            // keeps the visibility set in the layout.
            if(!StringUtil.isEmptyOrNull(data.getExplain())){
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            tv_server_title.setText(R.string.office_supplies);
        }
        bundle.clear();
        // The first request carries ogtid "0", matching the initially selected "全部" entry. sign()
        // replaces it on every request anyway.
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetOfficeGoods");
        getRequestPage.tag(this)
                .params("odcid", data.getOdcId())
                .params("ogtid", "0");
        // The list results are parsed as OfficeSupplyListBean and bound to this refresh layout,
        // recycler and adapter. initData triggers the first load.
        autoUltraPullToRefresh = new PullToRefreshParams(context, getRequestPage, OfficeSupplyListBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();

        // Called after entityId is set, so the browse record carries this company's odcId.
        addBrowseData();
    }

    //办公用品类型
    private void getOfficeType() {
        // Loads the type list for the current sapid. A codeState of 0 only shows the server
        // message as a toast. Otherwise any non-null data is appended to the popup adapter after
        // the local "全部" entry.
        GetRequest request= OkHttpUtils.get("http://api.example:33397/api/Service/GetOfficeType");
        request.tag(this)
                .params("sapid",getSapId())
                .execute(new SignJsonCallback<OfficeTypeBean>(context,OfficeTypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, OfficeTypeBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            if (responseBean.getData()!= null){
                                gridViewPopupWindowAdapter.addList(responseBean.getData());

                            }

                        }
                    }
                });
    }

    //办公用品类型选择
    private void initPwGridView() {
        // Seeds the popup with one preselected "全部" entry whose ogtId is "0", so an unfiltered
        // query is possible before any server types arrive.
        List<OfficeTypeData> list = new ArrayList<>();
        OfficeTypeData item = new OfficeTypeData();
        item.setName("全部");
        item.setOgtId("0");
        item.setSelect(true);
        list.add(item);
        gridViewPopupWindow = (GridViewPopupWindow) new GridViewPopupWindow.Builder(context, inflate(R.layout.inflate_pw_gridview),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentViewId(R.id.fullGridView).build();
        // Dismissing the popup, either by picking a type or by touching outside it, turns the
        // arrow back down and resets flag, so the next tap rotates it up again.
        gridViewPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                rotateAnimUtil.rotateDown();
                flag=0;
            }
        });
        gridViewPopupWindowAdapter = new GridViewOfficeTypeAdapter(context);
        gridViewPopupWindowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Moves the selection mark, updates the label and stores the new index before
                // refresh(), because sign() reads selectPosition for the new request. Example:
                // with "全部" at 0 selected, tapping 2 clears item 0, marks item 2, sets
                // selectPosition to 2, and the next request sends item 2's ogtId.
                gridViewPopupWindow.dismiss();
                ((OfficeTypeData) gridViewPopupWindowAdapter.getItem(selectPosition)).setSelect(false);
                ((OfficeTypeData) gridViewPopupWindowAdapter.getItem(position)).setSelect(true);
                tv_supply_type.setText(((OfficeTypeData) gridViewPopupWindowAdapter.getItem(position)).getName());
                selectPosition = position;
                gridViewPopupWindowAdapter.notifyDataSetChanged();
                autoUltraPullToRefresh.refresh();
            }
        });
        gridViewPopupWindow.setAdapter(gridViewPopupWindowAdapter);
        gridViewPopupWindow.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {

            }
        });
        // The local list is set here; getOfficeType's addList later extends it.
        gridViewPopupWindowAdapter.setList(list);
    }

    /**
     * Hands the image paths to the carousel and sets its side buffer to the image count, then
     * starts automatic flipping.
     */
    private void loadViewFlow(List<String> list) {
        companyFlowAdapter.setList(list);
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_supply_type:
                // Each tap flips the arrow, and the popup is shown below view_line. When the popup
                // is then dismissed, the dismiss listener turns the arrow back down.
                if(flag==0){
                    rotateAnimUtil.rotateUp();
                    flag=1;
                }else if(flag==1){
                    rotateAnimUtil.rotateDown();
                    flag=0;
                }

                gridViewPopupWindow.showAsDropDown(view_line);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Tears down the carousel before the activity's own destroy runs.
        viewFlow.destoryView();
        super.onDestroy();
    }

    /**
     * Paging helper that makes each list request follow the currently selected office type.
     */
    private class PullToRefreshParams extends AutoGetUltraPullToRefreshSign {

        public PullToRefreshParams(Context context, BaseGetRequestPage baseGetRequestPage, Class clazz,
                                   PtrClassicFrameLayout ptrClassicFrameLayout, RecyclerView recyclerView, ZBaseRecyclerAdapter zBaseRecyclerAdapter) {
            super(context, baseGetRequestPage, clazz, ptrClassicFrameLayout, recyclerView, zBaseRecyclerAdapter);
        }

        //按当前选中的类型替换ogtid参数
        @Override
        protected void sign(BaseRequest request) {
            // The base signing runs first. The old ogtid is then removed before the selected
            // type's ogtId is added, so the request does not keep the initial "0" alongside the
            // new value.
            super.sign(request);
            request.removeUrlParam("ogtid");
            request.params("ogtid", ((OfficeTypeData) gridViewPopupWindowAdapter.getItem(selectPosition)).getOgtId());
        }
    }
    //提示是否拨打电话
    private void showTellDialog() {
        // Builds a confirm dialog from dialog_content_confirm, with its content, confirm and
        // cancel views identified by id.
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel).build();
        customDialog.setContent(getString(R.string.is_call));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Confirming posts the phone-consult statistic first, then dials the company's
                // number directly with ACTION_CALL, which on Android needs the CALL_PHONE
                // permission.
                addData();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTell()));
                startActivity(intent);

            }

        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancelling only writes a debug log; the dialog makes no request.
                Log.d("tester", "点击了取消按钮");
            }
        });
        customDialog.show();
    }


    /**
     * Posts a statistics record of type "6" for this company with typeTion "2" (phone consult).
     * The response is ignored.
     */
    protected void addData() {
        PostRequest request = OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical");
        request.params("sapId", getMyApplication().getSapId())
                .params("type", "6")
                .params("entityId", entityId)
                .params("typeTion", "2")//电话咨询
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

                    }
                });
    }

    //添加浏览记录
    protected void addBrowseData() {
        // Same endpoint and type as addData, but with typeTion "1", which records a browse. The
        // response is ignored.
        PostRequest request = OkHttpUtils.post("http://api.example:33397/api/TwoStage/AddDataStatistical");
        request.params("sapId", getMyApplication().getSapId())
                .params("type", "6")
                .params("entityId", entityId)
                .params("typeTion", "1")//浏览记录
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

                    }
                });
    }

}
