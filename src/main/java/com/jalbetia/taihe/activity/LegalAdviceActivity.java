/*
 * Lists law firms for the current sapId in a paged pull-to-refresh list, and tapping a firm opens
 * LawOfficeDetailActivity with that firm's record. initView sets up the list and its adapter.
 * initValue then builds the request and hands it, together with the views, to the pull-to-refresh
 * helper, which loads pages into the adapter.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.LawFirmListAdapter;
import com.jalbetia.taihe.bean.LawFirmListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

/**
 * 法律顾问
 */

public class LegalAdviceActivity extends BaseActivity {

    /**
     * Created in initValue; initData starts the first load of firms into adapter.
     */
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private LawFirmListAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_legal_advice;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter=new LawFirmListAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The firm is passed under LAW_OFFICE_DETAIL_INFO, which LawOfficeDetailActivity
                // reads and casts back to LawFirmListBean.Data.
                bundle.putSerializable(SerializableConstant.LAW_OFFICE_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, LawOfficeDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Empty layout for when no firms come back.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.law_firm);
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetLawFirm");
        GetRequest tag = getRequestPage.tag(this);
        // Firms are filtered by the sapId obtained from the base activity.
        tag.params("sapid", getSapId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context,
                getRequestPage,
                LawFirmListBean.class,
                ptrClassicFrameLayout,
                recyclerView,
                adapter);
        // Must run after initView, because the helper uses the refresh layout, list and adapter
        // created there.
        autoUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View v) {
    }
}
