/*
 * Shows the detail of one service entry received through the intent extras: an auto-rotating image
 * carousel with a circle indicator, plus title and price text. initView creates the views and
 * hands the carousel its adapter. initValue then reads the entry and fills those views, so it
 * relies on everything initView built. onDestroy tears the carousel down before the activity
 * finishes.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ServerFlowAdapter;
import com.jalbetia.taihe.bean.ServiceListCommonDetaileBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.List;

public class ServiceListComDetailActivity extends BaseActivity {

    private ViewFlow viewFlow;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_instruction;

    private ServerFlowAdapter serverFlowAdapter;

    /**
     * Entry read in initValue from the SERVICE_LIST_COMMON_DETAIL extra, which
     * ServiceListCommonDetailActivity fills with one row of its list.
     */
    private ServiceListCommonDetaileBean.DataEntity data;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_service_list_com_detail;
    }

    @Override
    protected void initView(View parent) {
        tv_title=(TextView) parent.findViewById(R.id.tv_title);
        tv_price=(TextView) parent.findViewById(R.id.tv_price);
        tv_instruction=(TextView) parent.findViewById(R.id.tv_instruction);
        viewFlow=(ViewFlow)parent.findViewById(R.id.viewFlow);

        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator)parent.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        // Auto flow is switched on here, but the timer only starts in loadViewFlow, after images
        // exist.
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000);

        serverFlowAdapter = new ServerFlowAdapter(context);
        serverFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        viewFlow.setAdapter(serverFlowAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("服务详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            data = (ServiceListCommonDetaileBean.DataEntity)bundle.getSerializable(SerializableConstant.SERVICE_LIST_COMMON_DETAIL);
            // loadViewFlow calls list.size(), so it only runs for a non-null image list; without
            // images the carousel stays empty and the timer never starts.
            if (data.getImager()!=null){
                loadViewFlow(data.getImager());
            }
            tv_title.setText(data.getSubName());
            tv_price.setText(data.getPrice());
            // Clears the extras once they have been read, so the entry is taken from the intent
            // only once.
            bundle.clear();
        }
    }

    private void loadViewFlow(List<String> list){
        serverFlowAdapter.setList(list);
        // The side buffer equals the image count, so three images give a buffer of 3.
        viewFlow.setSideBuffer(list.size()); // 实际图片张数，
        viewFlow.startAutoFlowTimer(); // 启动自动播放
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Tears down the carousel before super.onDestroy so its auto-flow does not outlive the
        // activity.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
