/*
 * Shows a pull-to-refresh list from the GetCleanCompany endpoint and opens a detail screen for a
 * tapped row. Loading and refreshing are handed to AutoGetUltraPullToRefreshSign, which receives
 * the request, the response bean class, the refresh layout, the RecyclerView and the adapter. This
 * class only builds the request and starts the helper.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CleanServerAdapter;
import com.jalbetia.taihe.bean.CleanServerCompanyBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

public class CleanServerActivity extends BaseActivity{

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView          recyclerView;
    private CleanServerAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    @Override protected int inflateMainLayoutId()
    {
        return R.layout.activity_clean_server;
    }

    @Override protected void initView(View view) {
        ptrClassicFrameLayout = view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new CleanServerAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener()
        {
            @Override public void onItemClick(View view, int position)
            {
                Bundle b =new Bundle();
                // The row item goes to the detail screen as a Serializable extra under the shared
                // constant key. The cast throws ClassCastException if the item type does not
                // implement Serializable.
                b.putSerializable(SerializableConstant.CLEAN_SERVER_COMPANY_DETAIL_INFO,(Serializable) adapter.getItem(position));
                Intent i=new Intent(context,CleanServerCompanyDetailActivity.class);
                i.putExtras(b);
                startActivity(i);
            }
        });
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override protected void setListener() {

    }

    @Override protected void initValue() {
        setTopTitle(R.string.clean_server_company);
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetCleanCompany");
        // The sapid parameter must be on the request before the request is handed to the helper
        // below.
        getRequestPage.tag(this).params("sapid", getSapId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, CleanServerCompanyBean.class, ptrClassicFrameLayout,
                recyclerView, adapter);
        // initData is called last, once the helper holds the request and every view it works with.
        autoUltraPullToRefresh.initData();
    }

    /**
     * Row taps go through the item listener; this handler is registered on the adapter but does
     * nothing.
     */
    @Override public void onClick(View v) {

    }
}
