/*
 * Feeds UserListBean.Data.EmployAuth entries to a list through ZBaseAdapterAdvance. The base takes
 * its row layout from inflateMainLayoutId and its holder from createViewHolder, and works with the
 * holder through findView, setListener and initValue. initValue picks a certification badge from
 * the entry's status code and fills the park, building, floor and unit texts.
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

public class EmployAuthAdapter extends ZBaseAdapterAdvance<UserListBean.Data.EmployAuth> {

    public EmployAuthAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        // The layout returned here must contain every id that findView casts; a missing id leaves
        // the matching field null.
        return R.layout.adapter_company_auth;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private ImageView iv_certification;
        private TextView tv_park;
        private LinearLayout ll_introduction;
        private TextView storied_building_num;
        private TextView tv_floor_num;
        private TextView tv_unit_num;


        @Override
        protected void findView(View view) {
            ll_introduction = (LinearLayout) view.findViewById(R.id.ll_introduction);
            tv_park = (TextView) view.findViewById(R.id.tv_park);
            storied_building_num = (TextView) view.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) view.findViewById(R.id.tv_unit_num);
            iv_certification = (ImageView) view.findViewById(R.id.iv_certification);
        }

        @Override
        protected void setListener(int position) {
        }

        @Override
        protected void initValue(int position, UserListBean.Data.EmployAuth bean) {

            // Status 1 shows the waiting badge, 2 the passed badge and 3 the failed badge; any
            // other code clears the image with a null drawable, so a reused row does not keep the
            // badge from an earlier entry.
            int statue = bean.getStatue();
            switch (statue) {
                case 1:
                    iv_certification.setImageResource(R.mipmap.certification_wait);
                    break;
                case 2:
                    iv_certification.setImageResource(R.mipmap.certification_pass);
                    break;
                case 3:
                    iv_certification.setImageResource(R.mipmap.certification_failure);
                    break;
                default:
                    iv_certification.setImageDrawable(null);
                    break;
            }

            // Each getter result goes straight to setText, with the park view taking getSapId()
            // and storied_building_num taking getHouse().
            tv_park.setText(bean.getSapId());
            tv_floor_num.setText(bean.getFloor());
            storied_building_num.setText(bean.getHouse());
            tv_unit_num.setText(bean.getUnit());

        }

    }
}
