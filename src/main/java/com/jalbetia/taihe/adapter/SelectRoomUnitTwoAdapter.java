/*
 * A unit picker that also shows a tick: each GetUnitBean.DataBean row inflates
 * item_select_two_room, sets its unit text and marks iv_tick selected when isChecked() is true.
 * The checked state comes from the bean, so a caller changes it on the data and then rebinds.
 * ll_select is looked up, but no listener is set on it here.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetUnitBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class SelectRoomUnitTwoAdapter extends ZBaseRecyclerAdapter<GetUnitBean.DataBean> {


    public SelectRoomUnitTwoAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.item_select_two_room,parent));
    }

    //当前页面布局中关联
    public class MyViewHolder extends ItemViewHolder{
        private TextView tv_room;
        private LinearLayout ll_select;
        private ImageView iv_tick;

        public MyViewHolder(View view) {
            super(view);
            tv_room=(TextView) view.findViewById(R.id.tv_room);
            ll_select=(LinearLayout) view.findViewById(R.id.ll_select);
            iv_tick=(ImageView) view.findViewById(R.id.iv_tick);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, GetUnitBean.DataBean room) {
            // The selected state drives any state-list drawable on the tick, and the false branch
            // resets a recycled row that was last bound to a checked unit.
            if(room.isChecked()){
                iv_tick.setSelected(true);
            }else{
                iv_tick.setSelected(false);
            }

            tv_room.setText(room.getUnit());
        }

    }
}
