/*
 * Shows one bank branch handed over in the intent extras: its name, address and description, plus
 * an image carousel that advances by itself. initView finds the views and wires the carousel
 * (ViewFlow, circle indicator and BankFlowAdapter). initValue then reads the serialized branch,
 * fills the text views and passes its image list to loadViewFlow, which sizes the flow and starts
 * its timer. onDestroy stops the flow before the activity is torn down.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.BankFlowAdapter;
import com.jalbetia.taihe.bean.BankBranchListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.List;

public class BankBranchDetailActivity extends BaseActivity {

    private TextView tv_title, tv_address, tv_content;
    private ViewFlow viewFlow;
    private BankFlowAdapter bankFlowAdapter;
    /**
     * Branch read from the extras in initValue; it stays null when the activity was started
     * without extras.
     */
    private BankBranchListBean.Data data;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.bank_branch_detail;
    }

    @Override
    protected void initView(View parent) {
        tv_title = (TextView) parent.findViewById(R.id.tv_title);
        tv_address = (TextView) parent.findViewById(R.id.tv_address);
        tv_content = (TextView) parent.findViewById(R.id.tv_content);
        viewFlow = (ViewFlow) parent.findViewById(R.id.viewFlow);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) parent.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        // 5000 ms pass between automatic page changes of the carousel.
        viewFlow.setTimeSpan(5000);

        bankFlowAdapter = new BankFlowAdapter(context);
        // The body is empty, so tapping a carousel image does nothing.
        bankFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        viewFlow.setAdapter(bankFlowAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.bank_detail);
        // Without extras, only the title is set and the text fields and carousel stay empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            data = (BankBranchListBean.Data) extras.getSerializable(SerializableConstant.BANK_BRANCH_DETAIL_INFO);
            tv_title.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_content.setText(data.getExplain());
            // The carousel is loaded only when an image list exists; otherwise the adapter gets no
            // list and the auto-flow timer is never started.
            if(data.getImagePath() != null) {
                loadViewFlow(data.getImagePath());
            }
            extras.clear();
        }
    }
    private void loadViewFlow(List<String> list) {
        bankFlowAdapter.setList(list);
        // The side buffer equals the number of images, e.g. 3 paths give a buffer of 3.
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    protected void onDestroy() {
        // The flow is destroyed before super.onDestroy so its auto-flow timer does not outlive the
        // activity.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
