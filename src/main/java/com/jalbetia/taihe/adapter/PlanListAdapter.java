/*
 * Lists plan tasks by name, one adapter_plan_list row each, through the ZBaseAdapterAdvance hooks:
 * they give the layout id, create a MyViewHolder, cache its single TextView in findView and write
 * the item's name in initValue.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetPlanListBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

/**
 * PlanListAdapter计划任务的列表
 *
 */
public class PlanListAdapter extends ZBaseAdapterAdvance<GetPlanListBean.Data> {

    public PlanListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_plan_list;
    }

    @Override
    protected ZBaseAdapterAdvance<GetPlanListBean.Data>.ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ZBaseAdapterAdvance<GetPlanListBean.Data>.ViewHolder {

        //巡查事项
        private TextView tv_content;


        @Override
        protected void findView(View v) {
            tv_content = (TextView) v.findViewById(R.id.tv_content);
        }

        @Override
        protected void setListener(int position) {
        }

        /**
         * The inspection-item text is the Data bean's name; no other field of the item is shown.
         */
        @Override
        protected void initValue(int position, GetPlanListBean.Data item) {
            tv_content.setText(item.getName());
        }
    }
}
