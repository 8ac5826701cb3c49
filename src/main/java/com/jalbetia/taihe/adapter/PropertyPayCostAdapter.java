/*
 * Lists property payment records, one row per WuYeRecordBean.DataBean, each showing a company name
 * and a nested list of its houses. The holder finds its views and wires the history area to the
 * inherited onClickListener, tagged with the position. On each bind it copies the record's house
 * list into a new ArrayList and wraps that list in a CommonAdapter, which writes each house's unit
 * name into the nested FullListView.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.WuYeRecordBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.view.FullListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class PropertyPayCostAdapter extends ZBaseAdapterAdvance<WuYeRecordBean.DataBean> {
    public PropertyPayCostAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_property_pay_cost_new;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private RelativeLayout rl_history;
        private FullListView flv_room;
        private TextView tv_arrears;
        private TextView tv_no_arrears;
        private LinearLayout ll_chose;
        private TextView tv_com_name;

        @Override
        protected void findView(View view) {
            rl_history = (RelativeLayout) view.findViewById(R.id.rl_history);
            flv_room = (FullListView) view.findViewById(R.id.flv_room);
            tv_arrears = (TextView) view.findViewById(R.id.tv_arrears);
            tv_no_arrears = (TextView) view.findViewById(R.id.tv_no_arrears);
            tv_com_name = (TextView) view.findViewById(R.id.tv_com_name);
        }

        @Override
        protected void setListener(int position) {
            rl_history.setOnClickListener(onClickListener);
            // The position is keyed by rl_history's id, so a handler that reads that key knows
            // which record's history was opened.
            rl_history.setTag(rl_history.getId(), position);
        }

        @Override
        protected void initValue(int position, WuYeRecordBean.DataBean dataBean) {
            tv_com_name.setText(dataBean.getComName());
            // The houses are copied one by one into a new list, so the nested adapter holds its
            // own list; a record with no houses gives an empty nested list, and getProComHouse()
            // must not return null because size() is called on it.
            List<WuYeRecordBean.DataBean.ProComHouseBean> proComHouseBeanList = new ArrayList<>();
            for (int i = 0; i < dataBean.getProComHouse().size(); i++) {
                proComHouseBeanList.add(dataBean.getProComHouse().get(i));
            }
            // A new anonymous CommonAdapter is created on every bind; its convert writes only
            // getUnitNmae() into storied_building_num of adapter_wy_record_item.
            CommonAdapter<WuYeRecordBean.DataBean.ProComHouseBean> commonAdapter = new CommonAdapter<WuYeRecordBean.DataBean.ProComHouseBean>(context, R.layout.adapter_wy_record_item, proComHouseBeanList) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, WuYeRecordBean.DataBean.ProComHouseBean proComHouseBean, int position) {
                    viewHolder.setText(R.id.storied_building_num, proComHouseBean.getUnitNmae());
                }
            };
            flv_room.setAdapter(commonAdapter);
        }
    }
}
