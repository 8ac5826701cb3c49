/*
 * Fills RecyclerView rows with a user's organization records, each showing the organization,
 * identity, unit and building names plus a fee status. Rows come from the
 * adapter_organization_list layout. MyViewHolder caches the views in its constructor, and
 * initValue writes one TableBean into them. The fee status depends on getTotalFee: a positive
 * total shows the formatted amount to pay, and any other value shows the no-arrears label.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetUserByMobilePhoneBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.FormatUtil;

public class OrganizationListAdapter extends ZBaseRecyclerAdapter<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean> {


    public OrganizationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_organization_list, parent));
    }

    /**
     * The field comments name what each view shows, but the code binds differently: tv_unit_num
     * receives the identity name and tv_floor_num receives the unit number.
     */
    public class MyViewHolder extends ZBaseRecyclerAdapter<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean>.ItemViewHolder {

        //简介
        private LinearLayout ll_introduction;
        //机构名字
        private TextView tv_park;
        //楼栋号
        private TextView storied_building_num;
        //单元号
        private TextView tv_floor_num;
        //身份名字
        private TextView tv_unit_num;

        //无欠费
        private TextView tv_no_arrears;
        //未缴水电费
        private TextView tv_arrears;


        public MyViewHolder(View view) {
            super(view);
            ll_introduction = (LinearLayout) view.findViewById(R.id.ll_introduction);
            tv_park = (TextView) view.findViewById(R.id.tv_park);
            storied_building_num = (TextView) view.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) view.findViewById(R.id.tv_unit_num);

            tv_no_arrears = (TextView) view.findViewById(R.id.tv_no_arrears);
            tv_arrears = (TextView) view.findViewById(R.id.tv_arrears);

        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean tableBean) {
            //机构名字
            tv_park.setText(tableBean.getOrganIzationName());

            //身份名字
            tv_unit_num.setText(tableBean.getResName());

            //单元号
            tv_floor_num.setText(tableBean.getUnitNo());
            //楼栋号
            storied_building_num.setText(tableBean.getBudName());
            // A total of exactly 0 falls to the else branch, so only a strictly positive fee, such
            // as 0.01, counts as arrears.
            if (tableBean.getTotalFee() > 0) {
                tv_arrears.setVisibility(View.VISIBLE);
                // The fee goes through FormatUtil.formatDeci with the "0.00" pattern, and
                // String.valueOf turns the result into text for the to_pay_cost_ placeholder.
                tv_arrears.setText(context.getString(R.string.to_pay_cost_, String.valueOf(FormatUtil.formatDeci(tableBean.getTotalFee(), "0.00"))));
                tv_no_arrears.setVisibility(View.GONE);
            } else {
                // Both branches set both views, so a recycled row that last showed arrears never
                // keeps that label next to the no-arrears one.
                tv_arrears.setVisibility(View.GONE);
                tv_no_arrears.setVisibility(View.VISIBLE);
            }


        }
    }
}
