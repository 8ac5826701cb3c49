/*
 * Supplies the fee-item rows inside each UnitPropertyDetailsAdapter entry, one SyswinBean per row
 * laid out by adapter_unit_property_item. findView caches the name and price views, and initValue
 * writes the item name and a combined amount.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetFeeListBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.util.FormatUtil;

public class UnitPropertyItemAdapter extends ZBaseAdapterAdvance<GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean> {
    public UnitPropertyItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_unit_property_item;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    /**
     * There is one holder per row view, and findView sets its references before initValue runs.
     */
    private class MyViewHolder extends ViewHolder{
        private TextView tv_name;
        private TextView tv_perice;


        @Override
        protected void findView(View convertView) {
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_perice = convertView.findViewById(R.id.tv_perice);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean bean) {
            tv_name.setText(bean.getIpItemName());
            double lfFailure = bean.getLFFailures();
            double priceFailure = bean.getPriFailures();
            // The shown amount is the sum of the two failure amounts; for example, 10.5 + 2.0 =
            // 12.5, which the "0.00" pattern turns into "12.50" inside the yuan_ string.
            double total = lfFailure + priceFailure;

            tv_perice.setText(context.getString(R.string.yuan_, String.valueOf(FormatUtil.formatDeci(Double.valueOf(total), "0.00"))));
        }
    }
}
