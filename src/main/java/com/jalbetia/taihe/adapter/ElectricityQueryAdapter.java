/*
 * Displays QueryElectyicityBean results as RecyclerView rows using the adapter_chose_company
 * layout. MyViewHolder looks up the room, meter, dosage and balance views once. initValue, invoked
 * by ZBaseRecyclerAdapter for each position, prefixes each value with a fixed label and builds the
 * balance line as a SpannableStringBuilder.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.QueryElectyicityBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.SpannableStringUtils;

public class ElectricityQueryAdapter extends ZBaseRecyclerAdapter<QueryElectyicityBean> {
    public ElectricityQueryAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_chose_company, parent));
    }

    public class MyViewHolder extends ItemViewHolder {

        private TextView tv_room_id;
        private TextView tv_table;
        private TextView tv_balance;
        private TextView tv_electricity;


        public MyViewHolder(View view) {
            super(view);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
            tv_room_id = (TextView) view.findViewById(R.id.tv_room_id);
            tv_electricity = (TextView) view.findViewById(R.id.tv_electricity);
            tv_table = (TextView) view.findViewById(R.id.tv_table);
        }


        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, QueryElectyicityBean item) {
            // Plain concatenation: a room ID of 101 renders as "房间号:101", and a getter returning a
            // null reference would print "null" after the label.
            tv_room_id.setText("房间号:" + item.getRoomID());
            tv_electricity.setText("电度值:" + item.getDosage());
            tv_table.setText("表号:" + item.getDeviceID());
            // The balance line is built from two appended pieces, the fixed label and the balance,
            // with setForegroundColor using the c8 colour chained after the balance piece;
            // create() yields the span given to setText.
            SpannableStringBuilder yue = new SpannableStringUtils
                    .Builder()
                    .append("余额:")
                    .append(item.getBalance()).setForegroundColor(context.getResources().getColor(R.color.c8))
                    .create();
            tv_balance.setText(yue);

        }
    }
}
