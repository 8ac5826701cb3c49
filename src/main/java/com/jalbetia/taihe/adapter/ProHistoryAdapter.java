/*
 * Shows property-fee payment history in a list, where each adapter_property_pay_cost_new row holds
 * the paid amount and an inner full-height list of the houses the payment covered. MyViewHolder
 * caches its views in findView. initValue hides the no-arrears label and the room section, writes
 * the amount, then builds a CommonAdapter over the record's ProComHouse entries and attaches it to
 * flv_room. A new inner adapter is created on every bind.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.OutWuYeClickBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.view.FullListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * com.jalbetia.taihe.adapter
 */
public class ProHistoryAdapter extends ZBaseAdapterAdvance<OutWuYeClickBean.DataBean> {
    public ProHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_property_pay_cost_new;
    }

    @Override
    protected ZBaseAdapterAdvance<OutWuYeClickBean.DataBean>.ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ZBaseAdapterAdvance<OutWuYeClickBean.DataBean>.ViewHolder {

        //房间号列表的整个layout
        private RelativeLayout rl_history;
        //选择面积
        private LinearLayout ll_chose;
        //房间号列表
        private FullListView flv_room;
        //已缴费
        private TextView tv_arrears;
        //无欠费
        private TextView tv_no_arrears;

        @Override
        protected void findView(View v) {
            rl_history = (RelativeLayout) v.findViewById(R.id.rl_history);
            flv_room = (FullListView) v.findViewById(R.id.flv_room);
            tv_arrears = (TextView) v.findViewById(R.id.tv_arrears);
            tv_no_arrears = (TextView) v.findViewById(R.id.tv_no_arrears);

        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, OutWuYeClickBean.DataBean bean) {
            //不展示欠费
            tv_no_arrears.setVisibility(View.GONE);
            //不展示房间详情
            rl_history.setVisibility(View.GONE);
            //金额
            tv_arrears.setText("已缴费" + bean.getMoney());

            //楼栋号
            List<OutWuYeClickBean.DataBean.ProComHouseBean> list = new ArrayList<>();
            // Copies the entries into a fresh list, and that copy, not the bean's list, is given
            // to the inner adapter. getProComHouse must not return null, since size() is called on
            // it; an empty list gives an empty inner list.
            for (int i = 0; i < bean.getProComHouse().size(); i++) {
                list.add(bean.getProComHouse().get(i));
            }
            CommonAdapter<OutWuYeClickBean.DataBean.ProComHouseBean> commonAdapter = new CommonAdapter<OutWuYeClickBean.DataBean.ProComHouseBean>(context, R.layout.adapter_wy_record_item, list) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, OutWuYeClickBean.DataBean.ProComHouseBean item, int position) {
                    // Each inner row shows only the entry's unit name, in the storied_building_num
                    // view of adapter_wy_record_item.
                    viewHolder.setText(R.id.storied_building_num, item.getUnitNmae());
                }
            };
            flv_room.setAdapter(commonAdapter);

        }
    }
}
