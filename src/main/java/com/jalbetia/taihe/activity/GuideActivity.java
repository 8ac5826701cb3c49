/*
 * Shows a swipeable pager of guide images with a dot indicator, and opens the home screen when the
 * start button is tapped. The image URLs come from the launching intent. initValue uses the pager
 * and indicator fields that initView fills in.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ViewFlowStringAdapter;
import com.drasalin.activity.BaseLaunchActivity;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.ViewFlow;

import java.util.ArrayList;

/**
 * 引导页：左右翻看启动页传来的引导图，点"立即体验"进入首页
 */
public class GuideActivity extends BaseActivity {
    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;
    private TextView tv_start;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(View view) {
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        tv_start = (TextView) view.findViewById(R.id.tv_start);
    }

    @Override
    protected void setListener() {
        tv_start.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopGone();
        // The list is read from the key BaseLaunchActivity defines; if the extra is absent the
        // value is null and goes to the adapter unchanged.
        ArrayList<String> imageUrlList = getIntent().getStringArrayListExtra(BaseLaunchActivity.EXTRA_IMAGE_URL_LIST);
        ViewFlowStringAdapter adapter = new ViewFlowStringAdapter(context);
        adapter.setList(imageUrlList);
        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        // The side buffer is read back from the adapter after setList, so it always equals the
        // number of images just supplied.
        viewFlow.setSideBuffer(adapter.getCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                startActivity(new Intent(context, HomeActivity.class));
                // finish() removes this screen from the back stack, so pressing back on the home
                // screen does not return to the guide.
                finish();
                break;
        }
    }
}
