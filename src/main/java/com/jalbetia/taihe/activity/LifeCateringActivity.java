/*
 * Lists service providers for one service id and opens a detail screen for the tapped provider.
 * AutoPostUltraPullToRefreshSign handles loading and pull-to-refresh. initView builds the adapter
 * and its click handling. initValue picks the service id and title, builds a request carrying
 * cseId and sapId, and gives the request and the adapter to the refresh helper, which fills the
 * list. The service comes from a ServiceCommonBean.DataEntity extra when one is present; otherwise
 * a fixed id and a default title are used.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ServiceListCommonAdapter;
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.jalbetia.taihe.bean.ServiceListCommonBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoPostUltraPullToRefreshSign;
import com.jalbetia.taihe.global.PostRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 生活餐饮：园区内生活餐饮服务（cseId 同服务列表）或所带服务的商家，点击进入商家详情
 */
public class LifeCateringActivity extends BaseActivity {
    /**
     * This is the cseId used when the intent carries no service entry.
     */
    private static final String LIFE_CATERING_CSE_ID = "ae325f680e9d458a8f8dc8bf283a4202";

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private ServiceListCommonAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_life_catering;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new ServiceListCommonAdapter(context);
        // The tapped provider is passed whole, as a serializable extra under COMPANY_DETAIL_INFO,
        // so the detail screen needs no extra request.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, ServiceListCommonDetailActivity.class);
                intent.putExtra(SerializableConstant.COMPANY_DETAIL_INFO, adapter.getItem(position));
                startActivity(intent);
            }
        });
        // Gives the adapter a layout to use for its empty state.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        // 生活餐饮页（LifeCateringFragment）点进来时带着所点的服务
        ServiceCommonBean.DataEntity data = (ServiceCommonBean.DataEntity) getIntent().getSerializableExtra("service_common_bean");
        // Example: opened with an entry named "Cafe", the title becomes "Cafe" and that entry's
        // cseId replaces the default. Opened with no entry, the default id and the default title
        // are kept.
        String cseId = LIFE_CATERING_CSE_ID;
        if (data != null) {
            cseId = data.getCseId();
            setTopTitle(data.getName());
        } else {
            setTopTitle("生活餐饮");
        }
        PostRequestPage postRequestPage = new PostRequestPage("http://app.service.example:33397/api/TwoStage/GetCusCom");
        // The request is tagged with this activity, and sapId comes from the base class alongside
        // the chosen cseId.
        postRequestPage.tag(this)
                .params("cseId", cseId)
                .params("sapId", getSapId());
        // The helper gets the request, the result class, the refresh layout, the list and the
        // adapter from initView, and starts the first load through initData.
        new AutoPostUltraPullToRefreshSign<ServiceListCommonBean>(context, postRequestPage,
                ServiceListCommonBean.class, ptrClassicFrameLayout, recyclerView, adapter).initData();
    }

    @Override
    public void onClick(View v) {
    }
}
