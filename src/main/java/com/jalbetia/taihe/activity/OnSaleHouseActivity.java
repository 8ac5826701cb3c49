/*
 * Shows the layouts of a house from the "house_info" Intent extra as a vertical list. Tapping a
 * row sends that layout entity as the "item" extra to OnsaleHouseDetailActivity. The adapter is
 * attached in initView and receives its list in initValue.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.OnSaleHouseAdapter;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.listener.ItemClickListener;

import java.util.List;

public class OnSaleHouseActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private OnSaleHouseAdapter onSaleHouseAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_on_sale_house;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        onSaleHouseAdapter = new OnSaleHouseAdapter(context);
        onSaleHouseAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's item is cast back to a layout entity. putExtra then needs it to be
                // Serializable or Parcelable, which is chosen by overload when compiling.
                HouseDetailBean.DataEntity.HouseDoorEntity item = (HouseDetailBean.DataEntity.HouseDoorEntity) onSaleHouseAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("item", item);
                intent.setClass(context, OnsaleHouseDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(onSaleHouseAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("在售户型");
        HouseDetailBean houseDetailBean = new HouseDetailBean();
        houseDetailBean.getData();
        // The list comes only from the DataEntity in the "house_info" extra, so the launching
        // screen must supply it.
        HouseDetailBean.DataEntity houseDetailBean1 = (HouseDetailBean.DataEntity) getIntent()
                .getSerializableExtra("house_info");
        List<HouseDetailBean.DataEntity.HouseDoorEntity> houseActivityr = houseDetailBean1.getHouseDoor();
        // The adapter was already attached in initView, so setting the list here is what fills the
        // screen.
        onSaleHouseAdapter.setList(houseActivityr);

    }


    @Override
    public void onClick(View v) {
    }
}
