/*
 * Lists financial institutions for the user's sapid in a pull-to-refresh, paged RecyclerView.
 * initView builds the list and its adapter, and initValue builds the request and hands both to
 * AutoGetUltraPullToRefreshSign, which loads pages into the adapter, so initView must run first.
 * Tapping a row passes that institution as a Serializable to FinancialOfficeDetailActivity under
 * the key that screen reads back.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.FinancialOfficeListAdapter;
import com.jalbetia.taihe.bean.FinancialOfficeListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

/**
 * 金融机构列表页
 */
public class FinancialOfficeListActivity extends BaseActivity {

    private FinancialOfficeListAdapter adapter;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;

    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;

    @Override
    protected int inflateMainLayoutId() {
        // Reuses the legal-advice layout, which must provide the ptrClassicFrameLayout and
        // recyclerView ids looked up below.
        return R.layout.activity_legal_advice;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new FinancialOfficeListAdapter(context);

        // Clicks from the adapter go to this activity's onClick, whose body is empty.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // The row's item is stored under FINANCIAL_OFFICE_DETAIL_INFO, where
                // FinancialOfficeDetailActivity casts it to FinancialOfficeListBean.Data.
                bundle.putSerializable(SerializableConstant.FINANCIAL_OFFICE_DETAIL_INFO,(Serializable) adapter.getItem(position));
                Intent intent = new Intent(context,FinancialOfficeDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The empty view is shown by the adapter when the list has no rows.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.financial_advice_company);
        GetRequestPage getRequestPage = new GetRequestPage("http://app-server.example:33397/api/Service/GetMoneyCompany");
        // tag(this) groups the request under this activity, and sapid limits the list to the
        // current user's value from getSapId().
        getRequestPage.tag(this).params("sapid",getSapId());
        // The helper parses each page as FinancialOfficeListBean and fills the adapter; initData
        // starts the first load.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign<FinancialOfficeListBean>(context, getRequestPage,FinancialOfficeListBean.class,ptrClassicFrameLayout,recyclerView,adapter);
        autoUltraPullToRefresh.initData();
    }


    @Override
    public void onClick(View view) {
    }
}
