/*
 * Shows one lawyer's record, passed in by LawOfficeDetailActivity, as name, phone, description and
 * specialties text plus an auto-cycling image carousel. initView finds the text views and wires
 * the carousel to its indicator and adapter. initValue, which needs those views, reads the record
 * from the extras and fills them in. onDestroy releases the carousel.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.LegalFlowAdapter;
import com.jalbetia.taihe.bean.LawyerListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.List;

/**
 * 法律顾问-法律顾问详情
 */

public class LegalAdvisoryDetailsActivity extends BaseActivity{
    private ViewFlow viewFlow;
    private LegalFlowAdapter legalFlowAdapter;
    /**
     * Lawyer record read in initValue from LEGAL_ADVICE_DETAIL_INFO, the key the firm detail
     * screen writes.
     */
    private LawyerListBean.Data data;
    private TextView tv_name,tv_good_at,tv_address,tv_content;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_legal_advisory_details;
    }

    @Override
    protected void initView(View view) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_good_at = (TextView) view.findViewById(R.id.tv_good_at);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        // The carousel advances every 5000 ms once loadViewFlow has started its timer.
        viewFlow.setTimeSpan(5000);
        legalFlowAdapter = new LegalFlowAdapter(context);
        legalFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewFlow.setAdapter(legalFlowAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.lawyer_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            data = (LawyerListBean.Data) bundle.getSerializable(SerializableConstant.LEGAL_ADVICE_DETAIL_INFO);
            // Without an image list the carousel is never given items and its timer is never
            // started.
            if(data.getImagePath()!=null){
                loadViewFlow(data.getImagePath());
            }
            tv_name.setText(data.getName());
            tv_address.setText(data.getTell());
            tv_content.setText(data.getExplain());
            tv_good_at.setText(data.getGoodAtList());
        }
        bundle.clear();
    }

    /**
     * The side buffer equals the image count, e.g. 2 images give a buffer of 2, and auto-advance
     * starts only after the list is set.
     */
    private void loadViewFlow(List<String> list) {
        legalFlowAdapter.setList(list);
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    @Override
    protected void onDestroy() {
        // Releases the carousel before the activity itself is destroyed.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
