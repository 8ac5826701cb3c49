/*
 * Binds each house activity entry of a house detail into a list row that shows its title and
 * creation time. The base adapter supplies inflation and the holder lifecycle, so this class only
 * creates the holder and fills its two text views.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class MoreActAdapter extends ZBaseRecyclerAdapter<HouseDetailBean.DataEntity.HouseActivityrEntity> {
    public MoreActAdapter(Context context) {
        super(context);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_acyivity_list, parent));
    }


    public class MyViewHolder extends ItemViewHolder {
        private TextView tv_act_detail;
        private TextView tv_act_time;

        public MyViewHolder(View view) {
            super(view);
            tv_act_detail = (TextView) view.findViewById(R.id.tv_act_detail);
            tv_act_time = (TextView) view.findViewById(R.id.tv_act_time);
        }

        @Override
        protected void setListener(int position) {
        }


        @Override
        protected void initValue(int position, HouseDetailBean.DataEntity.HouseActivityrEntity houseActivityrEntity) {
            // Logs the title at error level on every bind; String.valueOf turns a null title into
            // the text "null", so the log call itself does not fail.
            Log.e("getTitle=", String.valueOf(houseActivityrEntity.getTitle()));
            tv_act_detail.setText(houseActivityrEntity.getTitle());
            tv_act_time.setText(houseActivityrEntity.getCreateTime());
        }
    }
}
