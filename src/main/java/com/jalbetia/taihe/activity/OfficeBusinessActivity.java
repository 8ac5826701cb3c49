/*
 * Lists office business companies for the current sapid in a paged, pull-to-refresh list backed by
 * the GetBusCompany request. Results are parsed as OfficeBusinessCompanyListBean into
 * OfficeBussinessListAdapter. Tapping a row opens OfficeBusinessCompanyDetailActivity with that
 * company passed as a Serializable extra.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.OfficeBussinessListAdapter;
import com.jalbetia.taihe.bean.OfficeBusinessCompanyListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

/**
 * 办公商务公司列表
 */
public class OfficeBusinessActivity extends BaseActivity {

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private OfficeBussinessListAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_office_business;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager  linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new OfficeBussinessListAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's item goes under OFFICE_BUSINESS_COMPANY_INFO. The cast assumes
                // each list item implements Serializable.
                bundle.putSerializable(SerializableConstant.OFFICE_BUSINESS_COMPANY_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, OfficeBusinessCompanyDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // This view replaces the rows when the list has no companies.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.office_business_company);
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetBusCompany");
        // The request is tagged with this activity and filtered by the current sapid. The paging
        // helper adds its own paging on top of these parameters.
        getRequestPage.tag(this).params("sapid",getSapId());

        // initData starts the first load. Later pulls and page loads reuse the same request built
        // above.
        autoUltraPullToRefresh=new AutoGetUltraPullToRefreshSign(context,getRequestPage,OfficeBusinessCompanyListBean.class,ptrClassicFrameLayout,recyclerView,adapter);
        autoUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View view) {
    }


}
