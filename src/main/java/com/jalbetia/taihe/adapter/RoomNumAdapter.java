/*
 * Lists company houses from SapComPanyBean, each as a single line of text in item_room_num, with
 * no listener wired.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.SapComPanyBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class RoomNumAdapter extends ZBaseAdapterAdvance<SapComPanyBean.DataBean.GetComHouseBean> {
    public RoomNumAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.item_room_num;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private TextView tv_room;

        @Override
        protected void findView(View view) {
            tv_room=(TextView) view.findViewById(R.id.tv_room);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, SapComPanyBean.DataBean.GetComHouseBean getComHouseBean) {
            // Joins the house, the 栋 suffix, the floor, the 层 suffix and the unit with no spaces,
            // so house 3, floor 5, unit 2 reads 3栋5层2.
            tv_room.setText(getComHouseBean.getHouse()+"栋"+getComHouseBean.getFloor()+"层"+getComHouseBean.getUnit());
        }
    }
}
