/*
 * Shows payment records in RecyclerView rows of the adapter_payment_record layout, with the
 * payment date, a type label and the amount. MyViewHolder caches the three TextViews in its
 * constructor. initValue fills them from one DataBean, passing the money string through
 * DoubleUtil.sTRToDouFomat before display.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.WyComRecordBean;
import com.jalbetia.taihe.util.DoubleUtil;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

//支付记录
public class PaymentRecordsAdapter extends ZBaseRecyclerAdapter<WyComRecordBean.DataBean> {

    public PaymentRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_payment_record, parent));
    }

    public class MyViewHolder extends ZBaseRecyclerAdapter<WyComRecordBean.DataBean>.ItemViewHolder {

        //缴费日期
        private TextView tv_date;
        //缴费类型
        private TextView tv_classify;
        //价格
        private TextView tv_perice;

        public MyViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_classify = (TextView) view.findViewById(R.id.tv_classify);
            tv_perice = (TextView) view.findViewById(R.id.tv_perice);

        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, WyComRecordBean.DataBean item) {
            //时间
            tv_date.setText(item.getCreateTime());
            //缴费类型
            tv_classify.setText(item.getTell());
            //价格
            double perice = DoubleUtil.sTRToDouFomat(item.getMoney());
            // The double is printed with Java's default conversion, so a whole amount such as 5
            // appears as "5.0" rather than with two decimals.
            tv_perice.setText(perice + "");

        }
    }
}
