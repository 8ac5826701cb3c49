/*
 * Binds a list of GetAuthCompanyTwoBean.DataBean items to RecyclerView rows, one company name per
 * row. onCreateItemViewHolder inflates adapter_choose_company for each new holder. The holder
 * looks up its TextView once, at construction. initValue then writes the name of the item it is
 * given. setListener is empty, so a row registers no click handler of its own.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetAuthCompanyTwoBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

/**
 * 选择公司：每行一个公司名称
 */
public class ChoseCompanyAdapter extends ZBaseRecyclerAdapter<GetAuthCompanyTwoBean.DataBean> {

    public ChoseCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_choose_company, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private TextView tv_company_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, GetAuthCompanyTwoBean.DataBean data) {
            tv_company_name.setText(data.getComName());
        }
    }
}
