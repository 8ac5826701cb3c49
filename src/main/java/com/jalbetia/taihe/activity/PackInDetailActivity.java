/*
 * Shows the detail of one design scheme. initView wires an auto-flowing image carousel to a circle
 * indicator and an empty string adapter. initValue then fills that adapter, the scheme name and
 * its description from the DesignListBean.Data in the intent. initValue uses the adapter made in
 * initView, so initView has to run first. onDestroy calls the carousel's destoryView before the
 * base class's teardown.
 */
package com.jalbetia.taihe.activity;

import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ViewFlowStringAdapter;
import com.jalbetia.taihe.bean.DesignListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

/**
 * 设计方案详情：入驻企业详情里点中的方案（DESIGN_DETAIL_INFO）
 */
public class PackInDetailActivity extends BaseActivity {
    private ViewFlow viewFlow;
    private ViewFlowStringAdapter flowAdapter;
    private TextView tv_scheme_name;
    private TextView tv_instruction;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_pack_in_detail;
    }

    @Override
    protected void initView(View view) {
        tv_scheme_name = (TextView) view.findViewById(R.id.tv_scheme_name);
        tv_instruction = (TextView) view.findViewById(R.id.tv_instruction);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        viewFlow.setFlowIndicator((CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator));
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000);
        flowAdapter = new ViewFlowStringAdapter(context);
        viewFlow.setAdapter(flowAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("方案详情");
        // The intent must carry this extra, because the name and description lines below read it
        // with no null check.
        DesignListBean.Data data = (DesignListBean.Data) getIntent().getSerializableExtra(SerializableConstant.DESIGN_DETAIL_INFO);
        // With no image list the carousel stays empty and its timer is never started, but the two
        // texts are still set.
        if (data.getImagePath() != null) {
            flowAdapter.setList(data.getImagePath());
            viewFlow.setSideBuffer(data.getImagePath().size());
            viewFlow.startAutoFlowTimer();
        }
        tv_scheme_name.setText(data.getName());
        tv_instruction.setText(data.getExplain());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        viewFlow.destoryView();
        super.onDestroy();
    }
}
