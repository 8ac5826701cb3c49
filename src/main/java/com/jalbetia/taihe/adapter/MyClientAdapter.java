/*
 * Shows a list of clients, one row each with a name, a phone number, an nh name, a timestamp and a
 * status label. The holder looks up its five text views once when it is created. On every bind it
 * refills them from that row's data entity, and the entity's numeric state picks one of five fixed
 * labels.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MyClientBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class MyClientAdapter extends ZBaseRecyclerAdapter<MyClientBean.DataEntity> {
    public MyClientAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_my_client, parent));
    }


    public class MyViewHolder extends ItemViewHolder {
        private TextView tv_client_name;
        private TextView tv_client_tell;
        private TextView tv_nhname;
        private TextView tv_client_state;
        private TextView tv_state_time;

        public MyViewHolder(View view) {
            super(view);
            tv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
            tv_client_tell = (TextView) view.findViewById(R.id.tv_client_tell);
            tv_nhname = (TextView) view.findViewById(R.id.tv_nhname);
            tv_client_state = (TextView) view.findViewById(R.id.tv_client_state);
            tv_state_time = (TextView) view.findViewById(R.id.tv_state_time);
        }

        @Override
        protected void setListener(int position) {
        }


        @Override
        protected void initValue(int position, MyClientBean.DataEntity dataEntity) {
            // Each text field is copied straight from the entity with no formatting, so the time
            // appears in whatever format the bean holds.
            tv_client_name.setText(dataEntity.getUserName());
            tv_client_tell.setText(dataEntity.getUserTell());
            tv_nhname.setText(dataEntity.getNhName());
            tv_state_time.setText(dataEntity.getCaretTime());
            // Only states 0 through 4 write a label, and each label is a literal string rather
            // than a resource; for example, state 2 selects the third label.
            switch (dataEntity.getState()){
                case 0:
                    tv_client_state.setText("未处理");
                    break;
                case 1:
                    tv_client_state.setText("已报备");
                    break;
                case 2:
                    tv_client_state.setText("已到访");
                    break;
                case 3:
                    tv_client_state.setText("已签约");
                    break;
                case 4:
                    tv_client_state.setText("佣金已结算");
                    break;
            }
        }
    }
}
