/*
 * Does for tenants what the owner room adapter does: each SapAuthHouseBeanX row is shown in
 * item_room_info with its building, floor and unit text. Only those three views are looked up and
 * no listener is wired. Each bind writes a log entry before the views are filled.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.NewAuthenticationUserBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class RoomTenmentInfoAdapter extends ZBaseAdapterAdvance<NewAuthenticationUserBean.DataBean.GetAuthTenantBean.SapAuthHouseBeanX> {

    public RoomTenmentInfoAdapter(Context context) {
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
            // These are the same ids the owner adapter uses, since both adapters inflate
            // item_room_info.
            storied_building_num = (TextView) view.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) view.findViewById(R.id.tv_unit_num);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, NewAuthenticationUserBean.DataBean.GetAuthTenantBean.SapAuthHouseBeanX sapAuthHouseBeanX) {
            // Logs every bind at error level.
            Log.e("initValue===","initValue");
            // Values go straight into the views: the floor to tv_floor_num, the house to
            // storied_building_num and the unit to tv_unit_num.
            tv_floor_num.setText(sapAuthHouseBeanX.getFloor());
            storied_building_num.setText(sapAuthHouseBeanX.getHouse());
            tv_unit_num.setText(sapAuthHouseBeanX.getUnit());


        }
    }
}
