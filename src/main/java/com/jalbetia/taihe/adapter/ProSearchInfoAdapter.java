/*
 * Binds ProSearchInfoBean rows into adapter_pro_search_info, and each row's check flag decides
 * whether its nested list and tick mark show. The holder looks up four views and attaches the
 * inherited onClickListener to the choose area, tagged with the row position. On each bind it sets
 * the text, the visibility and the tick state, then gives the nested list a new
 * ProSearchInfoItemAdapter that receives no data here.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.ProSearchInfoBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.view.FullListView;

public class ProSearchInfoAdapter extends ZBaseAdapterAdvance<ProSearchInfoBean> {

    public ProSearchInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_pro_search_info;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private FullListView fullListView;
        private ImageView iv_tick;
        private LinearLayout ll_chose;
        private TextView tv_money;

        @Override
        protected void findView(View view) {
            fullListView=(FullListView) view.findViewById(R.id.fullListView);
            iv_tick=(ImageView) view.findViewById(R.id.iv_tick);
            ll_chose=(LinearLayout) view.findViewById(R.id.ll_chose);
            tv_money=(TextView) view.findViewById(R.id.tv_money);
        }

        @Override
        protected void setListener(int position) {
            ll_chose.setOnClickListener(onClickListener);
            // The position is stored under ll_chose's own id as key, so a handler that calls
            // getTag(ll_chose.getId()) gets the row index.
            ll_chose.setTag(ll_chose.getId(),position);
        }

        @Override
        protected void initValue(int position, ProSearchInfoBean proSearchInfoBean) {
            // The text joins the position, four equals signs and the flag, so a checked row at
            // position 2 reads "2====true".
            tv_money.setText(position+"===="+proSearchInfoBean.isCheck());
            // Both branches set visibility and selection, so a recycled row never keeps the
            // previous row's expanded or ticked state.
            if(proSearchInfoBean.isCheck()){
                fullListView.setVisibility(View.VISIBLE);
                iv_tick.setSelected(true);
            }else{
                fullListView.setVisibility(View.GONE);
                iv_tick.setSelected(false);
            }

            // A fresh child adapter is built on every bind, so nothing set on an earlier one
            // survives a rebind.
            ProSearchInfoItemAdapter proSearchInfoItemAdapter=new ProSearchInfoItemAdapter(context);
            fullListView.setAdapter(proSearchInfoItemAdapter);
        }
    }
}
