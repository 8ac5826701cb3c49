/*
 * Lists the units an owner-side user is linked to, one OwnerUserTionEntity per row of
 * adpter_select_unit, which is the same layout the tenant adapter uses. The base adapter inflates
 * that layout, creates a MyViewHolder and calls findView to cache the views. It then calls
 * initValue for each position, which picks the role block to show and fills the park, building,
 * floor and unit text. setListener attaches nothing.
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

public class UnitSelectOwnerAdapeter extends ZBaseAdapterAdvance<AuthenticationUserBean.DataEntity.OwnerUserTionEntity> {

    public UnitSelectOwnerAdapeter(Context context) {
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
     * Holds the lookups made in findView, so each refill only writes text and visibility.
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
        protected void initValue(int position, AuthenticationUserBean.DataEntity.OwnerUserTionEntity ownerUserTionEntity) {
            //业主
            ll_business_owners.setVisibility(View.GONE);
            ll_business_staff.setVisibility(View.GONE);
            // Resetting both blocks to GONE first matters because the row view is reused: without
            // it, a row could keep the block shown for an earlier entity. Type 1 shows the owner
            // block, type 2 the staff block, and any other value leaves both hidden.
            switch (ownerUserTionEntity.getTypeTion()) {
                case 1://业主
                    // Both blocks are hidden above; only the block for this type is shown here.
                    ll_business_owners.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ll_business_staff.setVisibility(View.VISIBLE);
                    break;
            }
            // The location text is filled whatever the type, so a row with neither block shown
            // still lists its park, building, floor and unit.
            tv_park.setText(ownerUserTionEntity.getSapName());
            tv_floor_num.setText(ownerUserTionEntity.getFloor());
            storied_building_num.setText(ownerUserTionEntity.getBan());
            tv_unit_num.setText(ownerUserTionEntity.getUnit());
        }
    }
}
