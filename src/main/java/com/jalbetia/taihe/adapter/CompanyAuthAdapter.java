/*
 * Lists a company's house certification records in an adapter built on ZBaseAdapterAdvance. The
 * base gets the adapter_company_auth layout and a MyViewHolder. findView caches the views, and
 * initValue picks a certification icon from the status code and writes the record's park,
 * building, floor and unit fields.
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

/**
 * 企业端的房屋认证
 */
public class CompanyAuthAdapter extends ZBaseAdapterAdvance<UserListBean.Data.CompanyAuth> {
    public CompanyAuthAdapter(Context context) {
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

    private class MyViewHolder extends ViewHolder {

        private TextView tv_park;//园区专属档案号
        private TextView tv_floor_num;//层数
        /**
         * Show the building number and the unit number of the record.
         */
        private TextView storied_building_num, tv_unit_num;
        private ImageView iv_certification;//审核状态
        private LinearLayout ll_introduction;

        @Override
        protected void findView(View itemView) {
            ll_introduction = (LinearLayout) itemView.findViewById(R.id.ll_introduction);
            tv_park = (TextView) itemView.findViewById(R.id.tv_park);
            storied_building_num = (TextView) itemView.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) itemView.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) itemView.findViewById(R.id.tv_unit_num);
            iv_certification = (ImageView) itemView.findViewById(R.id.iv_certification);//认证状态
        }

        /**
         * Empty, so rows get no position tags or click handling from this holder.
         */
        @Override
        protected void setListener(int position) {
        }

        @Override
        protected void initValue(int position, UserListBean.Data.CompanyAuth bean) {
            //根据返回的状态设置显示房屋认证的状态
            int statue = bean.getStatue();
            // Only statuses 1 to 3 set an icon. Any other value clears iv_certification.
            switch (statue) {
                case 1://待审核
                    iv_certification.setImageResource(R.mipmap.certification_wait);
                    break;
                case 2://通过
                    iv_certification.setImageResource(R.mipmap.certification_pass);
                    break;
                case 3://不通过
                    iv_certification.setImageResource(R.mipmap.certification_failure);
                    break;
                default:
                    // Holders are reused, so without this clear a row with an unknown status would
                    // keep the icon of the record it showed before.
                    iv_certification.setImageDrawable(null);
                    break;
            }
            // The value from getSapId fills the park archive number view; the building, floor and
            // unit fields follow as returned, with no formatting.
            tv_park.setText(bean.getSapId());
            tv_floor_num.setText(bean.getFloor());
            storied_building_num.setText(bean.getHouse());
            tv_unit_num.setText(bean.getUnit());
        }
    }
}
