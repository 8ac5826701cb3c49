/*
 * Shows the activity rules, made up of a description text and a full-height list of rule images.
 * Both are loaded by a POST to the national type endpoint with typeInfo set to 1. The response
 * stores the image list, hands it to the adapter, and fills the time label with the description.
 * Tapping an image opens the photo viewer at that position over the same list.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.RuleListAdapter;
import com.jalbetia.taihe.bean.NationalTypeBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.FullListView;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动规则列表
 */
public class ActivityRuleListActivity extends BaseActivity {
    private TextView tv_act_time;
    private FullListView recyclerView;
    private RuleListAdapter ruleListAdapter;
    /**
     * Kept as a field so the click handler opens the same list the adapter was given.
     */
    private ArrayList<String> imgList;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_activity_rule;
    }

    @Override
    protected void initView(View view) {
        tv_act_time = (TextView) view.findViewById(R.id.tv_act_time);
        recyclerView = (FullListView) view.findViewById(R.id.recyclerView);
        ruleListAdapter = new RuleListAdapter(context);
        ruleListAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                jumpToPhotoViewActivity(imgList, R.mipmap.list_item_default, position);
            }
        });
        recyclerView.setAdapter(ruleListAdapter);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("活动规则");
        requestGetNationalType();
    }

    @Override
    public void onClick(View v) {

    }

    private void requestGetNationalType() {
        OkHttpUtils.post("http://app.example:33397/api/National/GetNationalType")
                .tag(this)
                .params("typeInfo", "1")
                .execute(new SignJsonCallback<NationalTypeBean>(context, NationalTypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NationalTypeBean nationalTypeBean, Request request,
                                           @Nullable Response response) {
                        // A codeState of 1 is success. Otherwise the server message is shown as a
                        // toast and nothing is updated.
                        if (nationalTypeBean.getCodeState() == 1) {
                            imgList = (ArrayList<String>) nationalTypeBean.getData().getImager();
                            ruleListAdapter.setList(imgList);
                            // The label named for time receives the describe text from the
                            // response.
                            tv_act_time.setText(nationalTypeBean.getData().getDescribe());
                        } else {
                            PopUtil.toast(context, nationalTypeBean.getMessage());
                        }
                    }
                });
    }
}
