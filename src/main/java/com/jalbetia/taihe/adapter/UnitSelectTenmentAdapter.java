/*
 * Lists the units a tenant-side user is linked to, one TenantUserTionEntity per row, reusing the
 * adpter_select_unit layout of the owner adapter. The base adapter asks inflateMainLayoutId for
 * that layout and createViewHolder for a holder. findView caches the views, and initValue then
 * sets the visible role block and the park, building, floor and unit text for each position.
 * setListener attaches nothing, so the rows carry no click handling of their own.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AuthenticationUserBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class UnitSelectTenmentAdapter extends ZBaseAdapterAdvance<AuthenticationUserBean.DataEntity.TenantUserTionEntity> {

    public UnitSelectTenmentAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adpter_select_unit;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }
    /**
     * Each holder keeps the references found once in findView, so refilling a recycled row does no
     * view lookups.
     */
    private class MyViewHolder extends ViewHolder {
        private LinearLayout ll_introduction;
        private TextView tv_park, storied_building_num, tv_floor_num, tv_unit_num;
        private LinearLayout ll_business_owners,ll_business_staff;
        private ImageView iv_certification, iv_certification_right;

        @Override
        protected void findView(View convertView) {
            ll_introduction = (LinearLayout) convertView.findViewById(R.id.ll_introduction);
            tv_park = (TextView) convertView.findViewById(R.id.tv_park);
            storied_building_num = (TextView) convertView.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) convertView.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) convertView.findViewById(R.id.tv_unit_num);
            iv_certification = (ImageView) convertView.findViewById(R.id.iv_certification);
            iv_certification_right = (ImageView) convertView.findViewById(R.id.iv_certification_right);
            ll_business_owners = (LinearLayout) convertView.findViewById(R.id.ll_business_owners);
            ll_business_staff = (LinearLayout) convertView.findViewById(R.id.ll_business_staff);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, AuthenticationUserBean.DataEntity.TenantUserTionEntity tenantUserTionEntity) {
            //租户
            ll_business_owners.setVisibility(View.GONE);
            ll_business_staff.setVisibility(View.GONE);
            // Type 1 reveals ll_business_owners and type 2 reveals ll_business_staff; with any
            // other type both stay GONE. The two calls above reset a reused row first; without
            // that reset, a row could keep an earlier entity's block.
            switch (tenantUserTionEntity.getTypeTion()) {
                case 1://业主
                    // Both blocks are hidden above; only the matching one is shown here.
                    ll_business_owners.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ll_business_staff.setVisibility(View.VISIBLE);
                    break;
            }
            tenantUserTionEntity.getState();
            // The location text is written for every type, including types that show no role
            // block.
            tv_park.setText(tenantUserTionEntity.getSapName());
            tv_floor_num.setText(tenantUserTionEntity.getFloor());
            storied_building_num.setText(tenantUserTionEntity.getBan());
            tv_unit_num.setText(tenantUserTionEntity.getUnit());
        }
    }
}
