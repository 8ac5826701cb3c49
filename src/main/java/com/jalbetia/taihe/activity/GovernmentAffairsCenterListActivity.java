/*
 * Shows a pull-to-refresh list of executive-center entries for the current sapid and opens a
 * detail screen for a tapped entry. initView wires the RecyclerView, the adapter, the item click
 * and the empty view. initValue builds the paged GET request and hands it, with the refresh
 * layout, list and adapter, to AutoGetUltraPullToRefreshSign, whose initData starts loading.
 * Tapping an item passes the adapter's entry under "government_information", the key
 * GovernmentInformationActivity reads.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.GovernmentAffairsCenterAdapter;
import com.jalbetia.taihe.bean.ExecutiveCenterBean;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

/**
 * @Description: 政务中心列表
 */
public class GovernmentAffairsCenterListActivity extends BaseActivity {

    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private GovernmentAffairsCenterAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_government_affairs_center_list;
    }

    @Override
    protected void initView(View contentView) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // Item changes do not change the RecyclerView's own size, so it need not re-measure itself
        // on each update.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new GovernmentAffairsCenterAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(context, GovernmentInformationActivity.class);
                // The cast requires the adapter item to be Serializable;
                // GovernmentInformationActivity casts it back to ExecutiveCenterBean.Data.
                intent.putExtra("government_information", (Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });
        // Passes the empty-view layout together with the top bar height in pixels.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, getResources().getDimensionPixelOffset(R.dimen.top_height));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.government_affairs_center);
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Home/GetExecutiveCenter");
        getRequestPage.tag(this)//
                .params("sapid", getSapId())//
                ;

        // Uses the views and adapter assigned in initView, so those fields must be set before this
        // line runs.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, ExecutiveCenterBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View v) {

    }
}
