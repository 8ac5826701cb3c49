/*
 * Fills list rows, laid out by adapter_company_auth, with one renter authentication entry
 * (UserListBean.Data.RenterAuth) each. The base adapter takes the layout id from
 * inflateMainLayoutId and a fresh holder from createViewHolder. findView then caches the row's
 * views, and initValue writes the park, building, floor and unit text plus a status icon for each
 * position. setListener attaches nothing.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.UserListBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class TenementAuthAdapter extends ZBaseAdapterAdvance<UserListBean.Data.RenterAuth> {

    public TenementAuthAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_company_auth;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    /**
     * Each holder keeps the references found in findView, so initValue does no view lookups when a
     * recycled row is refilled.
     */
    private class MyViewHolder extends ViewHolder {
        private LinearLayout ll_introduction;
        private TextView tv_park,storied_building_num,tv_floor_num,tv_unit_num;
        private ImageView iv_certification;

        @Override
        protected void findView(View convertView) {
            ll_introduction = (LinearLayout) convertView.findViewById(R.id.ll_introduction);
            tv_park = (TextView) convertView.findViewById(R.id.tv_park);
            storied_building_num = (TextView) convertView.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) convertView.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) convertView.findViewById(R.id.tv_unit_num);
            iv_certification = (ImageView) convertView.findViewById(R.id.iv_certification);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, UserListBean.Data.RenterAuth bean) {
            //租户
            switch (bean.getStatue()){
                // Status 1, 2 and 3 map to the waiting, passed and failed certification icons; any
                // other value sets no icon and keeps whatever the reused row showed before.
                case 1:
                    iv_certification.setImageResource(R.mipmap.certification_wait);
                    break;
                case 2:
                    iv_certification.setImageResource(R.mipmap.certification_pass);
                    break;
                case 3:
                    iv_certification.setImageResource(R.mipmap.certification_failure);
                    break;
            }
            tv_park.setText(bean.getSapId());
            tv_floor_num.setText(bean.getFloor());
            storied_building_num.setText(bean.getHouse());
            tv_unit_num.setText(bean.getUnit());
        }
    }
}
