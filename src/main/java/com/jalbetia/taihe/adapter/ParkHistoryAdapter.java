/*
 * Shows parking payment records in RecyclerView rows of the adapter_park_pay layout, each with the
 * parking time, the paid amount and a failure marker. MyViewHolder finds the three views once, and
 * initValue converts the record's payment through DoubleUtil before displaying it.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetParkRecordBean;
import com.jalbetia.taihe.util.DoubleUtil;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class ParkHistoryAdapter extends ZBaseRecyclerAdapter<GetParkRecordBean.DataBean> {
    public ParkHistoryAdapter(Context context) {
        super(context);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_park_pay, parent));
    }

    public class MyViewHolder extends ZBaseRecyclerAdapter<GetParkRecordBean.DataBean>.ItemViewHolder {

        //停车时间
        private TextView tv_park_time;
        //金额差
        private TextView tv_park_money;
        //失败人示例
        private TextView tv_fail;


        public MyViewHolder(View view) {
            super(view);
            tv_park_time = (TextView) view.findViewById(R.id.tv_park_time);
            tv_park_money = (TextView) view.findViewById(R.id.tv_park_money);
            tv_fail = (TextView) view.findViewById(R.id.tv_fail);

        }


        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, GetParkRecordBean.DataBean item) {
            //时间
            tv_park_time.setText(item.getParkTime() + "");
            //钱数
            double money = DoubleUtil.sTRToDouFomat(item.getPayment());
            // The converted double is printed with Java's default conversion, so a whole amount
            // such as 8 appears as "8.0".
            tv_park_money.setText(money + "");

            //支付状态  2 是失败
            if (item.getSync() == 2) {
                tv_fail.setVisibility(View.VISIBLE);
            } else {
                tv_fail.setVisibility(View.GONE);
            }
        }
    }
}
