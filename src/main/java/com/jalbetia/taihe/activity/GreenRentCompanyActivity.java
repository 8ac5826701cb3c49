/*
 * Lists green-plant rental and sales companies in a vertical list with pull-to-refresh and paging,
 * for the account's sapid. AutoGetUltraPullToRefreshSign runs the request and puts the results
 * into GreenRentCompanyAdapter, and initData starts the first load. Tapping a row opens
 * GreenRentActivity with that row's bean.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.GreenRentCompanyAdapter;
import com.jalbetia.taihe.bean.GreenRentCompanyBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

/**
 * 绿植出租出售公司
 */
public class GreenRentCompanyActivity extends BaseActivity {
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private GreenRentCompanyAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_legal_advice;
    }

    @Override
    protected void initView(View parentView) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) parentView.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        //垂直列表
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //分割线
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new GreenRentCompanyAdapter(context);
        //GreenRentCompanyActivity实现OnClickListener接口
        adapter.setOnClickListener(this);
        //点击条目进入公司详情
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                //将实现Serializable的bean对象通过Bundle传递
                bundle.putSerializable(SerializableConstant.GREEN_RENT_COMPANY_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, GreenRentActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The adapter shows the empty_view layout when there are no companies.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        //标题
        setTopTitle(R.string.green_rent_sell_company);
        // The request is tagged with this activity; the helper built below owns both paging and
        // refresh for the list.
        GetRequestPage request = new GetRequestPage("http://app-server.example:33397/api/Service/GetGreenCompany");
        request.tag(this)
                .params("sapid", getSapId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, request,
                GreenRentCompanyBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
    }


    @Override
    public void onClick(View v) {

    }


}
