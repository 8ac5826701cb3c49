/*
 * Shows the points rules text passed in the "rule" extra. When the text is empty, the placeholder
 * layout stays visible instead.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;

public class IntegralRuleActivity extends BaseActivity {


    private LinearLayout ll_none;
    private TextView tv_detail;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_integral_rule;
    }

    @Override
    protected void initView(View view) {

        ll_none = ((LinearLayout) findViewById(R.id.ll_none));
        tv_detail = ((TextView) findViewById(R.id.tv_detail));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("积分规则");
        Intent intent = getIntent();
        String rule = intent.getStringExtra("rule");
        // Only a non-empty rule swaps the views: the detail text becomes visible and the
        // placeholder is hidden. An empty string leaves the layout as it was inflated.
        if (rule.length() != 0) {
            tv_detail.setText(rule);
            tv_detail.setVisibility(View.VISIBLE);
            ll_none.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

    }


}
