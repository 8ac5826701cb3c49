/*
 * Shows a list of cities in a RecyclerView, one text row per DataEntity. onCreateItemViewHolder
 * inflates adapter_marketing_all_city into MyViewHolder, which finds its container and label once.
 * initValue then writes the entry's describe text into the label.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MarketingAllCityBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class AdapterMarketingAllCity extends ZBaseRecyclerAdapter<MarketingAllCityBean.DataEntity> {
    public AdapterMarketingAllCity(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_marketing_all_city, parent));
    }


    private class MyViewHolder extends ZBaseRecyclerAdapter<MarketingAllCityBean.DataEntity>.ItemViewHolder {

        private LinearLayout llSelectCity;
        private TextView tvSelectCity;

        public MyViewHolder(final View itemView) {
            super(itemView);
            llSelectCity = (LinearLayout) itemView.findViewById(R.id.ll_select_city);
            tvSelectCity = (TextView) itemView.findViewById(R.id.tv_select_city);
        }

        /**
         * Empty, so this holder adds no click handling to the row.
         */
        @Override
        protected void setListener(final int position) {

        }

        @Override
        protected void initValue(final int position, MarketingAllCityBean.DataEntity dataEntity) {
            // Only the describe text is bound per item; the container view is left as the layout
            // defines it.
            tvSelectCity.setText(dataEntity.getDescribe());
        }


    }

}
