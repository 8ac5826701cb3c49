/*
 * Shows the list of activities attached to a house record that was passed in under the
 * "house_info" extra. Tapping a row opens ActDetailActivity with that row's entry.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MoreActAdapter;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.listener.ItemClickListener;

import java.util.List;

/**
 * 更多活动
 */
public class MoreActActivity extends BaseActivity {



    private RecyclerView recyclerView;

    private MoreActAdapter moreActAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_more_act;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Item changes do not resize the RecyclerView, so it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        moreActAdapter = new MoreActAdapter(context);
        moreActAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                            // Hands the whole entry to the detail screen under the "item" extra
                            // instead of an id, so the detail screen needs no lookup.
                            HouseDetailBean.DataEntity.HouseActivityrEntity item = moreActAdapter.getItem(position);
                            Intent intent=new Intent();
                            intent.putExtra("item",item);
                            intent.setClass(context, ActDetailActivity.class);
                            startActivity(intent);
            }
        });
        recyclerView.setAdapter(moreActAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("活动列表");
        HouseDetailBean houseDetailBean=new HouseDetailBean();
        HouseDetailBean.DataEntity data1 = houseDetailBean.getData();
        // The caller must pass a HouseDetailBean.DataEntity; the list shown comes only from its
        // getHouseActivityr entries.
        HouseDetailBean.DataEntity houseDetailBean1= (HouseDetailBean.DataEntity) getIntent().getSerializableExtra("house_info");
        List<HouseDetailBean.DataEntity.HouseActivityrEntity> houseActivityr = houseDetailBean1.getHouseActivityr();
        // Fills the adapter once from the intent; there is no network load or refresh on this
        // screen.
        moreActAdapter.setList(houseActivityr);
    }

    @Override
    public void onClick(View v) {

    }
}
