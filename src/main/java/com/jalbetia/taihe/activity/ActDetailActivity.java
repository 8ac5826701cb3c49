/*
 * Shows one event's image carousel, title, description and creation time, taken from an item
 * passed in the launching intent under the key item. initView links the flow to its circle
 * indicator and turns on automatic paging. initValue then gives the adapter the item's image list
 * and starts the timer. Tapping an image opens the photo viewer at that position over the same
 * list.
 */
package com.jalbetia.taihe.activity;

import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ActDetailAdapter;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.ArrayList;

/**
 *  活动详情
 */
public class ActDetailActivity extends BaseActivity {
    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;
    private ActDetailAdapter actDetailAdapter;
    private TextView tv_act_title;
    private TextView tv_act_detail;
    private TextView tv_time;
    /**
     * Holds the current item's image strings. It is set in initValue and shared with the click
     * handler, so a tap opens the same list the carousel shows.
     */
    private ArrayList<String> img;

    @Override protected int inflateMainLayoutId() {
        return R.layout.activity_act_detail;
    }

    @Override protected void initView(View view) {
        tv_act_title = (TextView) view.findViewById(R.id.tv_act_title);
        tv_act_detail = (TextView) view.findViewById(R.id.tv_act_detail);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        // Sets the delay between automatic page changes in milliseconds, so 5000 means five
        // seconds.
        viewFlow.setTimeSpan(5000);
        actDetailAdapter = new ActDetailAdapter(context);
        actDetailAdapter.setItemClickListener(new ItemClickListener() {
            @Override public void onItemClick(View view, int pos) {
                jumpToPhotoViewActivity(img, R.mipmap.list_item_default, pos);
            }
        });
        viewFlow.setAdapter(actDetailAdapter);
    }

    @Override protected void setListener() {

    }

    @Override protected void initValue() {
        setTopTitle("活动详情");
        // Expects the caller to put a HouseActivityrEntity under the key item. The cast fails for
        // any other serializable type.
        HouseDetailBean.DataEntity.HouseActivityrEntity item= (HouseDetailBean.DataEntity.HouseActivityrEntity) getIntent().getSerializableExtra("item");
        img = (ArrayList<String>) item.getImager();
        actDetailAdapter.setList(img);
        // Sets the side buffer to the number of images, so four images give a buffer of four.
        viewFlow.setSideBuffer(img.size());
        viewFlow.startAutoFlowTimer();
        tv_act_title.setText(item.getTitle());
        tv_act_detail.setText(item.getExplain());
        tv_time.setText(item.getCreateTime());
    }

    @Override public void onClick(View v) {
    }
}
