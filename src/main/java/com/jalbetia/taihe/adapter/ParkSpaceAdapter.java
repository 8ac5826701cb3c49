/*
 * Lists parking lots by name, one adapter_park_space row each, using the ZBaseAdapterAdvance
 * hooks: the layout id, a new MyViewHolder per row, findView to cache the single TextView and
 * initValue to write the lot's parName.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetHomeParkBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

/**
 * com.jalbetia.taihe.adapter
 */
public class ParkSpaceAdapter extends ZBaseAdapterAdvance<GetHomeParkBean.DataBean.ParkingLogBean> {

    public ParkSpaceAdapter(Context context) {
        super(context);
    }

    @Override
    protected  int inflateMainLayoutId() {
        return R.layout.adapter_park_space;
    }
    @Override
    protected ZBaseAdapterAdvance<GetHomeParkBean.DataBean.ParkingLogBean>.ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    /**
     * The holder's one field stays null until findView has run on the inflated row, and initValue
     * depends on that order.
     */
    private class MyViewHolder  extends ZBaseAdapterAdvance<GetHomeParkBean.DataBean.ParkingLogBean>.ViewHolder   {
        private TextView tv_park_name;
        @Override
        protected void findView(View v) {
            tv_park_name = (TextView) v.findViewById(R.id.tv_park_name);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, GetHomeParkBean.DataBean.ParkingLogBean item) {
            tv_park_name.setText(item.getParName());
        }
    }
}
