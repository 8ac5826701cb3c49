/*
 * Binds StaffManagementBean.DataBean entries to RecyclerView rows. onCreateItemViewHolder inflates
 * adapter_staff_management through the base class's inflate helper and wraps it in MyViewHolder.
 * The holder's constructor looks up its three views once, so initValue only fills them for each
 * bound position. setListener attaches nothing, so rows have no click handling of their own.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.StaffManagementBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class StaffManagementAdapter extends ZBaseRecyclerAdapter<StaffManagementBean.DataBean> {


    public StaffManagementAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_staff_management,parent));
    }



    /**
     * Holds the name, phone and status-icon views of one row; they are found once per inflated
     * view and reused on every rebind.
     */
    public class MyViewHolder extends ZBaseRecyclerAdapter<StaffManagementBean.DataBean>.ItemViewHolder{

        private TextView tv_name;
        private TextView tv_tel;
        private ImageView iv_authen;



        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_tel = view.findViewById(R.id.tv_tel);
            iv_authen = view.findViewById(R.id.iv_authen);

        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, StaffManagementBean.DataBean staffManagementBean) {
            // States 1, 2 and 3 select the waiting, passed and failed icons; any other value sets
            // no icon and leaves whatever image the reused row last showed.
            switch (staffManagementBean.getState()){
                case 1:
                    iv_authen.setImageResource(R.mipmap.authentication_wait);
                    break;
                case 2:
                    iv_authen.setImageResource(R.mipmap.authentication_pass);
                    break;
                case 3:
                    iv_authen.setImageResource(R.mipmap.authentication_fail);
                    break;
            }
            tv_name.setText(staffManagementBean.getName());
            tv_tel.setText(staffManagementBean.getTell());

        }
    }


}
