/*
 * Binds paid-record entries to rows showing an organization name, building name, unit number and
 * code, plus a balance line. When the record's total is above zero, the row shows the amount owed
 * and hides the no-arrears text; otherwise it does the opposite. Rows get no click handling
 * because setListener is empty.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.PaidRecordBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.FormatUtil;

public class NewOrganizationListAdapter extends ZBaseRecyclerAdapter<PaidRecordBean.DataBean> {
    public NewOrganizationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_organization_list, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private LinearLayout ll_introduction;
        private TextView tv_park;
        private TextView storied_building_num;
        private TextView tv_floor_num;
        private TextView tv_unit_num;
        private TextView tv_arrears;
        private TextView tv_no_arrears;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_introduction = (LinearLayout) itemView.findViewById(R.id.ll_introduction);
            // Views are looked up once per holder and reused on every later bind.
            tv_park = (TextView) itemView.findViewById(R.id.tv_park);
            storied_building_num = (TextView) itemView.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) itemView.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) itemView.findViewById(R.id.tv_unit_num);
            tv_no_arrears = (TextView) itemView.findViewById(R.id.tv_no_arrears);
            tv_arrears = (TextView) itemView.findViewById(R.id.tv_arrears);

        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, PaidRecordBean.DataBean dataBean) {
            tv_park.setText(dataBean.getOrganIzationName());
            storied_building_num.setText(dataBean.getBudName());
            tv_floor_num.setText(dataBean.getUnitNo());
            tv_unit_num.setText(dataBean.getResCode());

            // Both balance views are set on every bind, so a recycled holder never keeps the
            // previous record's choice. Example: a total of 0 or below takes the else branch and
            // shows tv_no_arrears, while 12.5 shows tv_arrears.
            if (dataBean.getTotal() > 0) {
                tv_arrears.setVisibility(View.VISIBLE);
                // The total is formatted with the pattern 0.00 and inserted into the to_pay_cost_
                // format string.
                tv_arrears.setText(context.getString(R.string.to_pay_cost_, FormatUtil.formatDeci(dataBean.getTotal(), "0.00")));
                tv_no_arrears.setVisibility(View.GONE);
            } else {
                tv_arrears.setVisibility(View.GONE);
                tv_no_arrears.setVisibility(View.VISIBLE);
            }
        }
    }
}
