/*
 * Fills the water-and-electricity payment detail page with RecyclerView rows, each showing a date,
 * a rounded amount and a nested list of the record's line items. MyViewHolder caches its views in
 * the constructor. initValue formats the money, then creates a ProHisDtlItemAdapter, attaches it
 * to fullListView and gives it the OutUserRecMsg list.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.InUserRecBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.view.FullListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 水电费支付记录详情页
 * com.jalbetia.taihe.adapter
 */
public class ProHistoryDetailsAdapter extends ZBaseRecyclerAdapter<InUserRecBean.DataBean> {
    public ProHistoryDetailsAdapter(Context context) {
        super(context);
    }
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_historyt_property_detail, parent));
    }
    public class MyViewHolder extends ZBaseRecyclerAdapter<InUserRecBean.DataBean>.ItemViewHolder {
        //标题图片
        private  ImageView iv_tick;
        //时间
        private  TextView tv_date;
        //金钱
        private  TextView tv_money;

        //选择面积
        private LinearLayout ll_chose;

        //房间号列表
        private FullListView fullListView;


        public MyViewHolder(View view) {
            super(view);
            iv_tick = (ImageView) view.findViewById(R.id.iv_tick);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            ll_chose = (LinearLayout) view.findViewById(R.id.ll_chose);
            fullListView = (FullListView) view.findViewById(R.id.fullListView);

        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, InUserRecBean.DataBean bean) {
            // The money string must parse as a number; a null or non-numeric string makes
            // parseDouble throw, and the bind fails.
            Double cny = Double.parseDouble(bean.getMoney());
            // Locale.US symbols make the formatter always write a dot as the decimal separator,
            // which the following parseDouble needs.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String CNY = df.format(cny);
            Double monry = Double.parseDouble(CNY);
            tv_date.setText( bean.getField());
            // Rounding and then reparsing drops trailing zeros: "12.5" becomes "12.50", then 12.5,
            // shown as "￥12.5", while "3" ends as "￥3.0".
            tv_money.setText("￥"+monry);
            ProHisDtlItemAdapter unitPropertyItemAdapter = new ProHisDtlItemAdapter(context);
            fullListView.setAdapter(unitPropertyItemAdapter);
            // This runs on every bind: a fresh item adapter is created each time, and its list is
            // set only after it is attached.
            unitPropertyItemAdapter.setList(bean.getOutUserRecMsg());


        }
    }
}
