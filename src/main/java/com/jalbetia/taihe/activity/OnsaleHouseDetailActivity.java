/*
 * Shows one floor plan passed in the intent under "item": an auto-advancing image carousel, plus
 * its name, floor, area and description. initView sets up the carousel with an indicator, a
 * 5-second interval and an empty adapter. initValue fills the carousel and the texts. onDestroy
 * releases the pager.
 */
package com.jalbetia.taihe.activity;

import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ViewFlowStringAdapter;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

/**
 * 在售户型详情
 */
public class OnsaleHouseDetailActivity extends BaseActivity {
    private ViewFlow viewFlow;
    private ViewFlowStringAdapter flowAdapter;
    private TextView tv_house_name;
    private TextView tv_house_floor;
    private TextView tv_house_area;
    private TextView tv_house_detaile;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_onsale_house_detail;
    }

    @Override
    protected void initView(View view) {
        tv_house_name = (TextView) view.findViewById(R.id.tv_house_name);
        tv_house_floor = (TextView) view.findViewById(R.id.tv_house_floor);
        tv_house_area = (TextView) view.findViewById(R.id.tv_house_area);
        tv_house_detaile = (TextView) view.findViewById(R.id.tv_house_detaile);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        viewFlow.setFlowIndicator((CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator));
        viewFlow.setIsAutoFlow(true);
        // Automatic page turns happen every 5000 ms.
        viewFlow.setTimeSpan(5000);
        flowAdapter = new ViewFlowStringAdapter(context);
        viewFlow.setAdapter(flowAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("户型详情");
        // The intent must carry this extra; the code here does not handle its absence.
        HouseDetailBean.DataEntity.HouseDoorEntity item = (HouseDetailBean.DataEntity.HouseDoorEntity) getIntent().getSerializableExtra("item");
        // With no image list, the carousel stays empty and its timer is never started, but the
        // text fields are still filled.
        if (item.getImager() != null) {
            flowAdapter.setList(item.getImager());
            // The buffer matches the image count, and the auto-flow timer starts only after the
            // adapter has its list.
            viewFlow.setSideBuffer(item.getImager().size());
            viewFlow.startAutoFlowTimer();
        }
        tv_house_name.setText(item.getDoorName());
        tv_house_floor.setText(item.getDoorHouse());
        tv_house_area.setText(item.getArea());
        tv_house_detaile.setText(item.getDoorBrief());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The pager is released through its own destoryView before the base class's teardown runs.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
