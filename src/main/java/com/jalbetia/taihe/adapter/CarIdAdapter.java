/*
 * Shows a plain list of strings in a list view built on ZBaseAdapterAdvance. The base is given the
 * adapter_car_history layout id and a new MyViewHolder. The holder finds its single text view in
 * findView and writes the item string into it in initValue.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseAdapterAdvance;

/**
 * 历史车牌号的Adapter
 */
public class CarIdAdapter extends ZBaseAdapterAdvance<String>{
    public CarIdAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_car_history;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder{

        private TextView tv_carid;
        @Override
        protected void findView(View itemView) {
            tv_carid = (TextView) itemView.findViewById(R.id.tv_carid);
        }

        /**
         * Empty, so rows carry no per-position click tags or handlers.
         */
        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, String s) {
            tv_carid.setText(s);
        }
    }
}
