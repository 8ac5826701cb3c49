/*
 * Shows the detail screen for one financial person whose data arrives as a serialized
 * FinancialPeopleListBean.Data in the intent extras. initView looks up the text views and sets up
 * an auto-scrolling ViewFlow with a circle indicator. initValue then fills the name, phone and
 * explanation texts and hands the image path list to the flow adapter, so initView must run before
 * initValue. onDestroy stops the flow before the base class tears the screen down.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.LegalFlowAdapter;
import com.jalbetia.taihe.bean.FinancialPeopleListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.List;

public class FinancialDetailsActivity extends BaseActivity {

    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_content;

    private ViewFlow viewFlow;

    private LegalFlowAdapter legalFlowAdapter;
    /**
     * Person shown on this screen, read from the extras under FINANCIAL_DETAIL_INFO;
     * FinancialOfficeDetailActivity stores it there when one of its list rows is tapped.
     */
    private FinancialPeopleListBean.Data data;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_financial_details;
    }

    @Override
    protected void initView(View view) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        // The indicator is attached before the adapter is set, and the auto-scroll interval of
        // 5000 is passed to the flow here.
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000);

        legalFlowAdapter = new LegalFlowAdapter(context);
        // Tapping an image does nothing; the listener body is empty.
        legalFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        viewFlow.setAdapter(legalFlowAdapter);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.financial_detail);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            data = (FinancialPeopleListBean.Data)bundle.getSerializable(SerializableConstant.FINANCIAL_DETAIL_INFO);
            // The carousel is only loaded when an image list exists; with a null list the flow
            // stays empty while the texts are still filled.
            if(data.getImagePath()!=null){
                loadViewFlow(data.getImagePath());
            }
            tv_name.setText(data.getName());
            // The address text view shows the value of getTell().
            tv_address.setText(data.getTell());
            tv_content.setText(data.getExplain());
            bundle.clear();
        }

    }

    private void loadViewFlow(List<String> list) {
        legalFlowAdapter.setList(list);
        // The side buffer equals the image count, so with three paths the flow buffers three views
        // on each side; the timer starts only after the list and buffer are set.
        viewFlow.setSideBuffer(list.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onDestroy() {
        // Stops the flow's own view work before the activity is destroyed.
        viewFlow.destoryView();
        super.onDestroy();
    }

}
