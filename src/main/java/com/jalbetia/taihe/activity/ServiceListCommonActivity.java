/*
 * Lists the companies of one service category in a pull-to-refresh RecyclerView and opens
 * ServiceListCommonDetailActivity for a tapped row. The category comes from one of two intent
 * extras, chosen by the "from" string: a "home_fragment" caller passes a ServiceListNewBean.Data,
 * and every other caller passes a ServiceCommonBean.DataEntity. Both branches set the title and
 * build the same paged POST carrying the category's cseId and the application's sapId. They hand
 * that request to AutoPostUltraPullToRefreshSign, which parses replies as ServiceListCommonBean
 * and feeds the adapter.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ServiceListCommonAdapter;
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.jalbetia.taihe.bean.ServiceListCommonBean;
import com.jalbetia.taihe.bean.ServiceListNewBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoPostUltraPullToRefreshSign;
import com.jalbetia.taihe.global.PostRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

public class ServiceListCommonActivity extends BaseActivity {

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;

    private ServiceListCommonAdapter adapter;
    /**下拉刷新*/
    private AutoPostUltraPullToRefreshSign autoPostUltraPullToRefresh;

    /**
     * Only the exact value "home_fragment" selects the home branch; any other value, null
     * included, takes the else branch.
     */
    private String from;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_service_list_common;
    }

    @Override
    protected void initView(View parent) {
        ptrClassicFrameLayout=(PtrClassicFrameLayout)parent.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView=(RecyclerView)parent.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new ServiceListCommonAdapter(context);
        adapter.setOnClickListener(this);
        // Row taps pass the whole adapter item on, so the detail screen needs no further request
        // to show the company header.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Stored under COMPANY_DETAIL_INFO, the key ServiceListCommonDetailActivity reads
                // back and casts to ServiceListCommonBean.Data, so adapter items must be of that
                // type.
                bundle.putSerializable(SerializableConstant.COMPANY_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, ServiceListCommonDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Registers the empty_view layout with the adapter for when the loaded list has no rows.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        from = getIntent().getStringExtra("from");
        // Calling equals on the literal keeps a missing "from" extra from throwing.
        if ("home_fragment".equals(from)){
            // The extra key differs per branch ("service_common_bean_home" against
            // "service_common_bean"), so a caller must pair its "from" value with the matching key
            // and bean type.
            ServiceListNewBean.Data data = (ServiceListNewBean.Data) getIntent().getSerializableExtra("service_common_bean_home");
            setTopTitle(data.getName());
            PostRequestPage postRequestPage = new PostRequestPage("http://app.service.example:33397/api/TwoStage/GetCusCom");

            postRequestPage.tag(this)
                    .params("cseId",data.getCseId())
                    .params("sapId", getMyApplication().getSapId());
            // The pull-to-refresh helper owns the request, the target bean class, the layout, the
            // list and the adapter, so it drives both refresh and paging.
            autoPostUltraPullToRefresh = new AutoPostUltraPullToRefreshSign(context, postRequestPage,
                    ServiceListCommonBean.class, ptrClassicFrameLayout, recyclerView, adapter);
            // Starts the first load; later loads come from the user pulling.
            autoPostUltraPullToRefresh.initData();
        }else{
            ServiceCommonBean.DataEntity data = (ServiceCommonBean.DataEntity) getIntent().getSerializableExtra("service_common_bean");
            setTopTitle(data.getName());
            PostRequestPage postRequestPage = new PostRequestPage("http://app.service.example:33397/api/TwoStage/GetCusCom");

            postRequestPage.tag(this)
                    .params("cseId",data.getCseId())
                    .params("sapId", getMyApplication().getSapId());
            autoPostUltraPullToRefresh = new AutoPostUltraPullToRefreshSign(context, postRequestPage,
                    ServiceListCommonBean.class, ptrClassicFrameLayout, recyclerView, adapter);
            autoPostUltraPullToRefresh.initData();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
