/*
 * Shows one rented or sold plant item from the intent extras: the image banner, name, price,
 * specification, description and, for rentals only, the lease period. initView sets up the
 * auto-flipping banner and initValue fills it and the text views, so initView has to have run
 * first.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.GreenRentFlowAdapter;
import com.jalbetia.taihe.bean.GreenRentSellData;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.List;

/**
 * 绿植出租出售详情
 */
public class GreenRentSellDetailActivity extends BaseActivity {
    private ViewFlow viewFlow;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_standard;
    private TextView tv_rent_period;
    private TextView tv_instruction;

    /**
     * Read from green_rent_type in the extras. 0 means a rental, and any other value hides the
     * lease period. It also stays 0 when the key is missing.
     */
    private int rentType = 0;
    private GreenRentFlowAdapter greenRentFlowAdapter;
    private GreenRentSellData data;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_green_rent_sell_detail;
    }

    @Override
    protected void initView(View parentView) {
        viewFlow = (ViewFlow) parentView.findViewById(R.id.viewFlow);
        // Kept local because it is only handed to the ViewFlow, which drives it.
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) parentView.findViewById(R.id.circleFlowIndicator);
        tv_title = (TextView) parentView.findViewById(R.id.tv_title);
        tv_price = (TextView) parentView.findViewById(R.id.tv_price);
        tv_standard = (TextView) parentView.findViewById(R.id.tv_standard);
        tv_rent_period = (TextView) parentView.findViewById(R.id.tv_rent_period);
        tv_instruction = (TextView) parentView.findViewById(R.id.tv_instruction);

        viewFlow.setFlowIndicator(circleFlowIndicator);
        //自动翻页
        viewFlow.setIsAutoFlow(true);
        //翻页间隔
        viewFlow.setTimeSpan(5000);
        greenRentFlowAdapter = new GreenRentFlowAdapter(context);
        greenRentFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewFlow.setAdapter(greenRentFlowAdapter);
    }



    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        //标题
        setTopTitle(R.string.green_rent_sell_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (GreenRentSellData) bundle.getSerializable(SerializableConstant.GREEN_RENT_SELL_DETAIL_INFO);
            rentType = bundle.getInt("green_rent_type", 0);
            if (rentType == 0) {
                tv_rent_period.setVisibility(View.VISIBLE);
                //租期
                tv_rent_period.setText(getString(R.string.lease, data.getMonth()));
            } else {
                tv_rent_period.setVisibility(View.GONE);
            }
            // The banner is filled only when there is an image list, so an item without images
            // leaves it empty and without a running timer.
            if (data.getImagePath() != null)
                loadViewFlow(data.getImagePath());

            tv_title.setText(data.getName());
            tv_price.setText(data.getPrice());
            //说明
            tv_instruction.setText(data.getExplain());
            //规格
            tv_standard.setText(getString(R.string.standard, data.getSpecifications()));
            bundle.clear();
        }
    }

    /**
     * The side buffer equals the image count, and the auto-flip uses the 5000 ms interval set in
     * initView.
     */
    private void loadViewFlow(List<String> imagePaths) {
        greenRentFlowAdapter.setList(imagePaths);
        viewFlow.setSideBuffer(imagePaths.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Tears down the banner before the activity is destroyed, as GreenRentActivity does.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
