/*
 * Lists HouseWaterInfoBean.DataBean.RecordInfoBean records in a RecyclerView using the
 * adapter_electricity_detail row. MyViewHolder resolves five TextViews once. ZBaseRecyclerAdapter
 * calls initValue for each position, which turns the record's numeric type into a status label and
 * colour. It then writes the balance, money, top-up time and meter reading, parsing the meter
 * value from a string through DoubleUtil before display.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.util.DoubleUtil;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.bean.HouseWaterInfoBean;

public class EleDetailAdapter extends ZBaseRecyclerAdapter<HouseWaterInfoBean.DataBean.RecordInfoBean> {
    public EleDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_electricity_detail, parent));
    }

    public class MyViewHolder extends ItemViewHolder {

        private TextView tv_balance;
        private TextView tv_pay_the_fees;
        private TextView tv_year;
        private TextView tv_electricity;
        private TextView tv_type;

        public MyViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
            tv_pay_the_fees = (TextView) view.findViewById(R.id.tv_pay_the_fees);
            tv_year = (TextView) view.findViewById(R.id.tv_year);
            tv_electricity = (TextView) view.findViewById(R.id.tv_electricity);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, HouseWaterInfoBean.DataBean.RecordInfoBean item) {
            // For type codes 0, 1 and 2, the text and the colour are set together in the same
            // branch, so a rebound row gets a label and colour that match each other.
            if (item.getType() == 0) {
                tv_type.setText("待处理");
                tv_type.setTextColor(context.getResources().getColor(R.color.green_c7));
            } else if (item.getType() == 1) {
                tv_type.setText("成功");
                tv_type.setTextColor(context.getResources().getColor(R.color.c3));
            } else if (item.getType() == 2) {
                tv_type.setText("失败");
                tv_type.setTextColor(context.getResources().getColor(R.color.c8));
            }
            tv_balance.setText(item.getBanlance());
            tv_pay_the_fees.setText(item.getMoney());
            tv_year.setText(item.getTopupTime());
            // getMeterNumber() is parsed by DoubleUtil.sTRToDouFomat into a double, and prefixing
            // "" uses Java's double-to-string form, so a parsed value of 12 shows as "12.0".
            double ee = DoubleUtil.sTRToDouFomat(item.getMeterNumber());
            tv_electricity.setText("" + ee);
        }
    }
}
