/*
 * Lists office-supply companies for the current sapid in a pull-to-refresh paged list. Tapping a
 * row passes that row's item to OfficeApplyCompanyActivity. initView creates the adapter and its
 * click handling, and initValue then attaches the paged request that loads the data.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.OfficeApplyCompanyAdapter;
import com.jalbetia.taihe.bean.OfficeSupplyCompanyList;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

public class OfficeSuppliesCompanyActivity extends BaseActivity {


    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private OfficeApplyCompanyAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_office_supplies;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new OfficeApplyCompanyAdapter(context);
        adapter.setOnClickListener(this);
        // The row's item is sent under OFFICE_SUPPLY_COMPANY_DETAIL_INFO, and the cast requires
        // the adapter's items to implement Serializable.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(SerializableConstant.OFFICE_SUPPLY_COMPANY_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, OfficeApplyCompanyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // This empty view is shown by the adapter when the list has no rows.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.office_supplies_company);

        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetOfficeCompany");
        // Only companies for the user's sapid are requested. The request is tagged with this
        // activity.
        getRequestPage.tag(this).params("sapid", getSapId());
        // Parses each page as OfficeSupplyCompanyList and feeds the rows into the adapter.
        // initData starts the first load.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, OfficeSupplyCompanyList.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();

    }

    @Override
    public void onClick(View v) {
    }
}
