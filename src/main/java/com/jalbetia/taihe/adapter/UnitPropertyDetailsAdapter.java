/*
 * Shows property fee records, one PropertyDetailBean per RecyclerView row, each with a check mark,
 * a date, an embedded list of fee items and a formatted total. Each bind creates a new
 * UnitPropertyItemAdapter for the row's FullListView and feeds it the record's getSyswin list, so
 * the nested items are rebuilt on every rebind. Taps on ll_chose go to the base adapter's shared
 * onClickListener.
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
import com.jalbetia.taihe.bean.PropertyDetailBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.FormatUtil;
import com.drasalin.view.FullListView;

public class UnitPropertyDetailsAdapter extends ZBaseRecyclerAdapter<PropertyDetailBean> {

    public UnitPropertyDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_unit_property_detail,parent));
    }

    public class MyViewHolder extends ZBaseRecyclerAdapter<PropertyDetailBean>.ItemViewHolder {

        private ImageView iv_tick;
        private TextView tv_date;
        private LinearLayout ll_chose;
        private FullListView fullListView;
        private TextView tv_money;


        public MyViewHolder(View view) {
            super(view);
            iv_tick = view.findViewById(R.id.iv_tick);
            tv_date = view.findViewById(R.id.tv_date);
            tv_money = view.findViewById(R.id.tv_money);
            ll_chose = view.findViewById(R.id.ll_chose);
            fullListView = view.findViewById(R.id.fullListView);

        }

        @Override
        protected void setListener(int position) {
            ll_chose.setOnClickListener(onClickListener);
            // The tag is keyed by the view's own id, so the shared listener can read the row index
            // back with getTag(ll_chose.getId()).
            ll_chose.setTag(ll_chose.getId(), position);
        }

        @Override
        protected void initValue(int position, PropertyDetailBean bean) {
            // The tick image's selected state mirrors the record's checked flag, and both branches
            // set it because the row view may be reused.
            if (bean.isChecked()) {
                iv_tick.setSelected(true);
            } else {
                iv_tick.setSelected(false);
            }
            tv_date.setText(bean.getDate());
            final UnitPropertyItemAdapter unitPropertyItemAdapter=new UnitPropertyItemAdapter(context);
            fullListView.setAdapter(unitPropertyItemAdapter);
            unitPropertyItemAdapter.setList(bean.getSyswin());

            // Double.valueOf turns the total into a Double, the "0.00" pattern asks for two
            // decimals, and the result fills the yuan_ string; for example, 12.5 becomes "12.50".
            tv_money.setText(context.getString(R.string.yuan_, String.valueOf(FormatUtil.formatDeci(Double.valueOf(bean.getTotalPerice()), "0.00"))));
        }
    }

}
