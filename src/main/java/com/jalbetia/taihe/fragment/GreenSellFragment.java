/*
 * Shows a vertical list of items for sale for one company, loaded page by page from a remote
 * service with pull-to-refresh. initView builds the list, its adapter, the empty-state view and an
 * item click that opens a detail screen. initValue then reads the company id from the fragment
 * arguments and starts the first load, so it relies on initView having created the list and
 * adapter. An owner can call refresh to reload the list and hear when loading ends.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.GreenRentSellDetailActivity;
import com.jalbetia.taihe.adapter.GreenSellAdapter;
import com.jalbetia.taihe.bean.GreenRentSellListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.request.BaseGetAutoUltraPullToRefresh;
import com.drasalin.util.ScreenUtil;

import java.io.Serializable;

public class GreenSellFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private GreenSellAdapter adapter;
    /**
     * Set in initValue from the "green_company_id" argument and sent as the "gpfid" request
     * parameter.
     */
    private String companyId;
    /**
     * Stays null until initValue runs, which is why refresh checks it.
     */
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_green_rent;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);//设置固定大小
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new GreenSellAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //跳转至商品详情页面
                Bundle bundle = new Bundle();
                // The clicked adapter item is cast to Serializable, so each list item must
                // implement it or the click throws ClassCastException.
                bundle.putSerializable(SerializableConstant.GREEN_RENT_SELL_DETAIL_INFO, (Serializable) adapter.getItem(position));
                // The detail screen uses this flag to tell the two kinds apart: 1 means sell.
                bundle.putInt("green_rent_type", 1);//标志是租赁还是买卖，1表示买卖
                Intent intent = new Intent(context, GreenRentSellDetailActivity.class);
                intent.putExtras(bundle);
                GreenSellFragment.this.startActivity(intent);
            }
        });
        // The empty view's height is reduced by 131 dp, converted to pixels for the current screen
        // density.
        View emptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(getActivity(), 131.0F));
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyTv.setText(R.string.no_green_sell);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        // Requires the fragment to be created with arguments; a missing key gives a null id.
        companyId = getArguments().getString("green_company_id");
        /*******************自动刷新控件*******************/
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Service/GetGreenSell");
        getRequestPage.tag(this).params("gpfid", companyId);
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, GreenRentSellListBean.class, null, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Does nothing if called before initValue; otherwise it starts a reload and only then
     * registers the listener.
     */
    public void refresh(BaseGetAutoUltraPullToRefresh.OnAfterListener onAfterListener){
        if (autoUltraPullToRefresh != null){
            autoUltraPullToRefresh.refresh();
            autoUltraPullToRefresh.setOnAfterListener(onAfterListener);
        }
    }
}
