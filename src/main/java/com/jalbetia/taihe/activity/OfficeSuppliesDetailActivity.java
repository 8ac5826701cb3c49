/*
 * Shows a single office-supply item passed in the launching Intent: its name, price and
 * description, plus an auto-scrolling image carousel when the item has images. The carousel is
 * built in initView, filled in initValue and released in onDestroy.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.SuppliesFlowAdapter;
import com.jalbetia.taihe.bean.OfficeSupplyListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.List;

public class OfficeSuppliesDetailActivity extends BaseActivity {

    private SuppliesFlowAdapter suppliesFlowAdapter;
    private ViewFlow viewFlow;
    private TextView tv_title;
    private OfficeSupplyListBean.Data data;
    private TextView tv_price;
    private TextView tv_instruction;

    @Override
    protected int inflateMainLayoutId() {
        // This screen reuses the clean-server detail layout, so that layout must contain every
        // view id looked up below.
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
        viewFlow.setTimeSpan(5000L);
        suppliesFlowAdapter = new SuppliesFlowAdapter(context);
        suppliesFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewFlow.setAdapter(suppliesFlowAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.office_supplies_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The item's name, price and content are copied into the three text views. The
            // carousel is only loaded when an image list is present.
            data = (OfficeSupplyListBean.Data) bundle.getSerializable(SerializableConstant.OFFICE_SUPPLY_DETAIL_INFO);
            tv_title.setText(data.getName());
            tv_price.setText(data.getPrice());
            tv_instruction.setText(data.getContent());
            // The null check matters because loadViewFlow calls size() on the list.
            if (data.getImagePath() != null) {
                loadViewFlow(data.getImagePath());
            }

        }
        bundle.clear();
    }

    private void loadViewFlow(List<String> list) {
        suppliesFlowAdapter.setList(list);
        // The side buffer is set to the image count, for example two images give a buffer of two,
        // before the auto-scroll timer starts.
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The carousel is released before the activity's own teardown runs.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
