/*
 * Shows one government news item as an auto-scrolling image carousel plus title, release date and
 * body text. The item arrives either ready-made as an ExecutiveCenterBean.Data in the
 * "government_information" extra, or as an id in the "home_view_flow" extra that requestGovernment
 * fetches; the object takes precedence. Both paths fill the same views the same way, give the
 * carousel one slot per image path and start its timer. onDestroy tears the carousel down before
 * the superclass runs.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ViewFlowStringAdapter;
import com.jalbetia.taihe.bean.ExecutiveCenterBean;
import com.jalbetia.taihe.bean.GovernmentBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 政务资讯
 */
public class GovernmentInformationActivity extends BaseActivity {

    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;// 视图指示器
    private ViewFlowStringAdapter viewFlowAdapter;
    private TextView tv_title, tv_date, tv_content;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_government_information;
    }

    @Override
    protected void initView(View contentView) {
        viewFlow = (ViewFlow) contentView.findViewById(R.id.viewFlow);
        circleFlowIndicator = (CircleFlowIndicator) contentView.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        // The carousel switches every 5000 ms, but only after startAutoFlowTimer is called once
        // data is present.
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000);
        viewFlowAdapter = new ViewFlowStringAdapter(context);
        viewFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        viewFlow.setAdapter(viewFlowAdapter);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_date = (TextView) contentView.findViewById(R.id.tv_date);
        tv_content = (TextView) contentView.findViewById(R.id.tv_content);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.government_information);
        // The cast requires any object under this key to be ExecutiveCenterBean.Data, as the
        // center list puts it. A missing extra gives null and falls through to the id path.
        ExecutiveCenterBean.Data entity = (ExecutiveCenterBean.Data) getIntent().getSerializableExtra("government_information");
        String secid = getIntent().getStringExtra("home_view_flow");
        if (entity != null) {
            viewFlowAdapter.setList(entity.getImagePath());
            // The side buffer matches the image count, so three paths give a buffer of 3, and it
            // is set before the timer starts.
            viewFlow.setSideBuffer(entity.getImagePath().size());
            viewFlow.startAutoFlowTimer();
            tv_title.setText(entity.getTitle());
            // The creation time, formatted as yyyy-MM-dd, is inserted into the release_time string
            // resource.
            tv_date.setText(context.getString(R.string.release_time, DateTimeUtil.formatDate(entity.getCreateTime(), "yyyy-MM-dd")));
            tv_content.setText(entity.getContent());
        } else if (!TextUtils.isEmpty(secid)) {
            requestGovernment(secid);
        }
    }

    /**
     * 获取政务信息
     */
    private void requestGovernment(String secid) {
        OkHttpUtils.get("http://api.example:33397/api/Home/GetSysExecutiveCenter")//
                .tag(this)//
                .params("sapid", getSapId())//
                .params("secid", secid)//
                .execute(new SignJsonCallback<GovernmentBean>(context, GovernmentBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GovernmentBean responseBean, Request request, @Nullable Response response) {
                        // Code state 1 is success. The fill steps below mirror the intent path in
                        // initValue, so a change to one should be matched in the other. Any other
                        // code only shows the server message.
                        if (responseBean.getCodeState() == 1) {
                            GovernmentBean.Data entity = responseBean.getData();
                            viewFlowAdapter.setList(entity.getImagePath());
                            viewFlow.setSideBuffer(entity.getImagePath().size());
                            viewFlow.startAutoFlowTimer();
                            tv_title.setText(entity.getTitle());
                            tv_date.setText(context.getString(R.string.release_time, DateTimeUtil.formatDate(entity.getCreateTime(), "yyyy-MM-dd")));
                            tv_content.setText(entity.getContent());
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // The carousel is released through its own destoryView before the superclass teardown.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
