/*
 * Lists the houses in an owner's authentication data, one SapAuthHouseBean per row in
 * item_room_info. Only the building, floor and unit text views are looked up and filled, and no
 * listener is set.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.NewAuthenticationUserBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class RoomInfoAdapter extends ZBaseAdapterAdvance<NewAuthenticationUserBean.DataBean.GetAuthOwnerBean.SapAuthHouseBean> {
    public RoomInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.item_room_info;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private LinearLayout ll_introduction;
        private TextView storied_building_num;
        private TextView tv_floor_num;
        private TextView tv_unit_num;
        private ImageView iv_certification_right;
        private ImageView iv_certification;

        @Override
        protected void findView(View view) {
            // item_room_info is also inflated by RoomTenmentInfoAdapter, so these three ids have
            // to stay in that layout for both adapters.
            storied_building_num = (TextView) view.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) view.findViewById(R.id.tv_unit_num);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, NewAuthenticationUserBean.DataBean.GetAuthOwnerBean.SapAuthHouseBean findServicesBean) {
            // Each getter's value goes straight into its view with no formatting: the floor to
            // tv_floor_num, the house to storied_building_num and the unit to tv_unit_num.
            tv_floor_num.setText(findServicesBean.getFloor());
            storied_building_num.setText(findServicesBean.getHouse());
            tv_unit_num.setText(findServicesBean.getUnit());

        }
    }
}
