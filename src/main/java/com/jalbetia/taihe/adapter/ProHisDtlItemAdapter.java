/*
 * Lists the line items of one payment record, each adapter_unit_property_item row showing a month
 * label and an amount. ProHistoryDetailsAdapter creates one of these adapters per detail row and
 * hands it the record's OutUserRecMsg list. The ZBaseAdapterAdvance hooks then build a
 * MyViewHolder, cache two views in findView and fill them in initValue.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.InUserRecBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

/**
 * com.jalbetia.taihe.adapter
 */
public class ProHisDtlItemAdapter extends ZBaseAdapterAdvance<InUserRecBean.DataBean.OutUserRecMsgBean> {

    public ProHisDtlItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_unit_property_item;
    }

    @Override
    protected ZBaseAdapterAdvance<InUserRecBean.DataBean.OutUserRecMsgBean>.ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ZBaseAdapterAdvance<InUserRecBean.DataBean.OutUserRecMsgBean>.ViewHolder {
        //编号/名字/科目
        private TextView tv_name;
        //价钱
        private TextView tv_perice;


        @Override
        protected void findView(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_perice = (TextView) v.findViewById(R.id.tv_perice);
        }

        @Override
        protected void setListener(int position) {


        }

        @Override
        protected void initValue(int position, InUserRecBean.DataBean.OutUserRecMsgBean bean) {
            //编号/名字/科目
            tv_name.setText(bean.getMonth());
            //价钱
            tv_perice.setText(context.getString(R.string.yuan_, bean.getMoney()));

        }
    }
}
