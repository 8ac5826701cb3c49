/*
 * Displays one cleaning service, received as a serialized CleanServerListBean.Data from
 * CleanServerCompanyDetailActivity's list, showing its name, price and content text above an
 * auto-scrolling image carousel. initView sets up the carousel, initValue fills it and the text
 * fields from the extra, and onDestroy destroys the carousel view.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ServerFlowAdapter;
import com.jalbetia.taihe.bean.CleanServerListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.List;

public class CleanServerDetailActivity extends BaseActivity {
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_instruction;
    private ViewFlow viewFlow;
    private ServerFlowAdapter serverFlowAdapter;
    private CleanServerListBean.Data data;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_clean_server_detail;
    }

    @Override
    protected void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_instruction = (TextView) view.findViewById(R.id.tv_instruction);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        // The carousel advances every 5000 ms, that is every 5 seconds.
        viewFlow.setTimeSpan(5000L);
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
        setTopTitle(R.string.clean_server_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (CleanServerListBean.Data) bundle.getSerializable(SerializableConstant.CLEAN_SERVER_DETAIL_INFO);
            // The carousel is only loaded when the service has an image list, because loadViewFlow
            // calls size() on it.
            if (data.getImagePath() != null) {
                loadViewFlow(data.getImagePath());
            }
            tv_title.setText(data.getName());
            tv_price.setText(data.getPrice());
            tv_instruction.setText(data.getContent());

        }
        bundle.clear();
    }

    private void loadViewFlow(List<String> list) {
        serverFlowAdapter.setList(list);
        // The side buffer matches the image count; for example, four images give 4.
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Destroys the carousel view, whose timer loadViewFlow started, before the activity itself
        // is torn down.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
