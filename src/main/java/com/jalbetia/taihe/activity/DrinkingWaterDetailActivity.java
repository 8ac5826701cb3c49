/*
 * Shows one drinking water item passed in the intent under WATER_DETAIL_INFO: its images in an
 * auto-paging ViewFlow with a dot indicator, plus its name and price. initView sets up the pager
 * and its adapter, and initValue fills them from the intent, so it depends on the adapter already
 * existing. The apply button opens ApplyWaterActivity with the item's id, name and price.
 * onDestroy stops the pager's timer and any running snap.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ViewFlowStringAdapter;
import com.jalbetia.taihe.bean.WaterListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

/**
 * 饮用水详情：商家详情里点中的一种水（WATER_DETAIL_INFO），可申请送水
 */
public class DrinkingWaterDetailActivity extends BaseActivity {
    private ViewFlow viewFlow;
    private ViewFlowStringAdapter flowAdapter;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_apply;
    private WaterListBean.Data data;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_drinking_water_detail;
    }

    @Override
    protected void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_apply = (TextView) view.findViewById(R.id.tv_apply);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        // The indicator is attached before the adapter, so setAdapter's rebuild already updates
        // the dots.
        viewFlow.setFlowIndicator((CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator));
        viewFlow.setIsAutoFlow(true);
        // Sets five seconds between automatic pages, instead of ViewFlow's 3000 ms default.
        viewFlow.setTimeSpan(5000);
        flowAdapter = new ViewFlowStringAdapter(context);
        viewFlow.setAdapter(flowAdapter);
    }

    @Override
    protected void setListener() {
        tv_apply.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("饮用水详情");
        // The extra must be present, because its fields are read right away.
        data = (WaterListBean.Data) getIntent().getSerializableExtra(SerializableConstant.WATER_DETAIL_INFO);
        if (data.getImagePath() != null) {
            flowAdapter.setList(data.getImagePath());
            // The dot count follows the number of image paths, and auto paging starts only when
            // there is a list.
            viewFlow.setSideBuffer(data.getImagePath().size());
            viewFlow.startAutoFlowTimer();
        }
        tv_title.setText(data.getName());
        tv_price.setText(data.getPirce());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                // 申请送水
                Intent intent = new Intent(context, ApplyWaterActivity.class);
                intent.putExtra("drinking_water_id", data.getWdwId());
                intent.putExtra("drinking_water_name", data.getName());
                intent.putExtra("drinking_water_price", data.getPirce());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending auto-page callback before the activity goes away.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
