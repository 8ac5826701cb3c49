/*
 * Lists the broadband and phone companies for the current sapid, each row leading to a detail
 * screen. Loading, paging and pull-to-refresh are handed to AutoGetUltraPullToRefreshSign. It gets
 * the request, the bean class, the refresh layout, the list and the adapter. initView has to run
 * before initValue, because initValue passes the views and adapter set up in initView to that
 * helper.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.BroadBandCompanyAdapter;
import com.jalbetia.taihe.bean.BroadBandCompanyBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

/**
 * 新建宽带电话页面
 */
public class NewBroadbandPhoneActivity extends BaseActivity {
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Created in initValue; initData starts the first load.
     */
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private RecyclerView recyclerView;
    private BroadBandCompanyAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_new_broadand_phone;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout));
        recyclerView = ((RecyclerView) view.findViewById(R.id.recyclerView));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new BroadBandCompanyAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // The item is put in the Bundle as Serializable under
                // BROAD_BAND_COMPANY_DETAIL_INFO, which BroadBandCompanyDetailActivity reads. If
                // an item does not implement Serializable, the cast throws ClassCastException.
                bundle.putSerializable(SerializableConstant.BROAD_BAND_COMPANY_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, BroadBandCompanyDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The adapter is not attached to recyclerView here; that is left to the helper created in
        // initValue.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.new_broadband_phone_company);
        // The sapid parameter limits the request to companies for the current sapid; paging is
        // handled by GetRequestPage and the helper.
        GetRequestPage getRequestPage = new GetRequestPage("http://app-server.example:33397/api/Service/GetNetCompany");
        getRequestPage.tag(this)
                .params("sapid", getSapId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, BroadBandCompanyBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View v) {

    }
}
