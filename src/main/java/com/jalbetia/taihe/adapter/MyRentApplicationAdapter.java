/*
 * Shows a list of rent entries, each row with a title, a door type, an area range and a rent
 * range. On bind the holder reads the minimum and maximum area and rent as ints and builds the two
 * range strings by concatenation.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MyRentBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class MyRentApplicationAdapter extends ZBaseRecyclerAdapter<MyRentBean.Data> {
    public MyRentApplicationAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_my_rent_application, parent));
    }


    public class MyViewHolder extends ItemViewHolder {
        private TextView tv_rent_name;
        private TextView tv_type;
        private TextView tv_perice;
        private TextView tv_area_num;

        public MyViewHolder(View view) {
            super(view);
            tv_rent_name = (TextView) view.findViewById(R.id.tv_rent_name);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_perice = (TextView) view.findViewById(R.id.tv_perice);
            tv_area_num = (TextView) view.findViewById(R.id.tv_area_num);
        }

        @Override
        protected void setListener(int position) {
        }


        @Override
        protected void initValue(int position, MyRentBean.Data bean) {
            String title = bean.getTitle();
            int acreageMin = bean.getAcreageMin();
            int acreageMax = bean.getAcreageMax();
            String door = bean.getDoor();
            bean.getExplain();
            bean.getPurpose();
            int rentMin = bean.getRentMin();
            int rentMax = bean.getRentMax();
            // The door value from the bean fills the type view unchanged.
            tv_type.setText(door);
            // The ranges are plain concatenation with units: acreageMin 50 and acreageMax 80 give
            // 50㎡－80㎡, and rentMin 1000 with rentMax 2000 gives ¥1000－¥2000.
            tv_area_num.setText(acreageMin + "㎡－" + acreageMax + "㎡");
            tv_perice.setText("¥" + rentMin + "－¥" + rentMax);
            tv_rent_name.setText(title);

        }
    }
}
