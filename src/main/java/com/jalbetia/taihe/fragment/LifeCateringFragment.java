/*
 * Shows a four-column grid of services that requestGetService loads with "4", handing over the
 * same adapter the click listener reads from. A tap first goes to openLateAdded. Only when that
 * returns false does it open LifeCateringActivity with the tapped entry as the
 * "service_common_bean" extra. initValue uses recyclerView, so initView must have run before it.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.LifeCateringActivity;
import com.jalbetia.taihe.adapter.ServiceConmmonAdapter;
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.drasalin.listener.ItemClickListener;

/**
 * 生活餐饮：服务网格，后台配置的服务进入通用页面，其余进入生活餐饮详情
 */
public class LifeCateringFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ServiceConmmonAdapter serviceConmmonAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_life_catering;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initValue() {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        serviceConmmonAdapter = new ServiceConmmonAdapter(context);
        serviceConmmonAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry is read from the adapter at click time, so it matches whatever list
                // the adapter holds when the tap happens.
                ServiceCommonBean.DataEntity dataEntity = serviceConmmonAdapter.getItem(position);
                // openLateAdded returning true means it already handled the entry; the detail page
                // is only the fallback.
                if (!openLateAdded(dataEntity)) {
                    Intent intent = new Intent(context, LifeCateringActivity.class);
                    intent.putExtra("service_common_bean", dataEntity);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(serviceConmmonAdapter);
        // The adapter is passed in so the request can fill the grid; the listener above reads
        // items back from this same adapter.
        requestGetService("4", serviceConmmonAdapter);
    }

    @Override
    public void onClick(View v) {
    }
}
