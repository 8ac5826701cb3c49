/*
 * Paged, pull-to-refresh list of green-rent listings for the company whose id arrives in the
 * fragment arguments. initView builds the list, adapter and empty view. initValue builds the GET
 * request and hands it, together with the response type, the RecyclerView and the adapter, to a
 * helper that loads and pages the data. Tapping a row opens the detail screen with that listing.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.GreenRentSellDetailActivity;
import com.jalbetia.taihe.adapter.GreenRentAdapter;
import com.jalbetia.taihe.bean.GreenRentSellListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.request.BaseGetAutoUltraPullToRefresh;
import com.drasalin.util.ScreenUtil;

import java.io.Serializable;

public class GreenRentFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private GreenRentAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    /**
     * Read from the "green_company_id" argument and sent as the request's "gpfid" parameter.
     */
    private String companyId;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_green_rent;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new GreenRentAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle extras = new Bundle();
                // The item is cast to Serializable for the Bundle, so the adapter's item type has
                // to implement it; green_rent_type 0 goes along with it to the detail screen.
                extras.putSerializable(SerializableConstant.GREEN_RENT_SELL_DETAIL_INFO, (Serializable) adapter.getItem(position));
                extras.putInt("green_rent_type", 0);
                Intent intent = new Intent(context, GreenRentSellDetailActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        // The empty view's height is reduced by 131dp, converted to pixels for this screen, before
        // "no green rent" is set as its text.
        View emptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(getActivity(), 131));
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_green_rent);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        // getArguments() has to be set when the fragment is created, or this call fails before any
        // request is made.
        companyId = getArguments().getString("green_company_id");
        GetRequestPage getRequest = new GetRequestPage("http://app-server.example:33397/api/Service/GetGreenRent");
        GetRequest postRequest = getRequest.tag(this);
        postRequest.params("gpfid", companyId);
        // The helper now holds the request, the list and the adapter; initData performs the first
        // load.
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequest, GreenRentSellListBean.class, null, recyclerView,adapter);
        autoUltraPullToRefresh.initData();
    }

    /**
     * Reloads the list and registers a listener for after loading. Before initValue has run, the
     * helper is null and the call does nothing.
     */
    public void refresh(BaseGetAutoUltraPullToRefresh.OnAfterListener onAfterListener) {
        if (autoUltraPullToRefresh != null) {
            autoUltraPullToRefresh.refresh();
            autoUltraPullToRefresh.setOnAfterListener(onAfterListener);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
