/*
 * Shows a house's activity entries, each a title and a creation time, in rows from
 * adapter_acyivity_list, limited to a short preview. The caller sets conut through setCount, and
 * the overridden getCount uses it to decide how many rows the list asks for. The base adapter then
 * runs findView and initValue on MyViewHolder for each of those rows.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class HouseActivityAdapter extends ZBaseAdapterAdvance<HouseDetailBean.DataEntity.HouseActivityrEntity> {
    public HouseActivityAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_acyivity_list;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    /**
     * Starts at 0, which leaves the list uncapped until setCount is called. setCount does not call
     * notifyDataSetChanged itself.
     */
    private int conut;
    public void setCount(int c) {
        conut=c;
    }
    /**
     * While the set count is below 3, every item is shown; from 3 up, at most three rows are returned. For
     * example, setCount(5) gives 3 rows and setCount(2) gives the full list size.
     */
    @Override
    public int getCount() {
        if(conut<3){
            return super.getCount();
        }else {
            // Math.min keeps the count within the list size. For example, with conut 5 and only
            // two entries, 2 rows are returned.
            return Math.min(3, super.getCount());
        }

    }

    private class MyViewHolder extends ZBaseAdapterAdvance<HouseDetailBean.DataEntity.HouseActivityrEntity>.ViewHolder {
        private TextView tv_act_time, tv_act_detail;

        @Override
        protected void findView(View convertView) {
            tv_act_detail = (TextView) convertView.findViewById(R.id.tv_act_detail);
            tv_act_time = (TextView) convertView.findViewById(R.id.tv_act_time);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, HouseDetailBean.DataEntity.HouseActivityrEntity houseActivityrEntity) {
            tv_act_detail.setText(houseActivityrEntity.getTitle());
            tv_act_time.setText(houseActivityrEntity.getCreateTime());
        }
    }
}
