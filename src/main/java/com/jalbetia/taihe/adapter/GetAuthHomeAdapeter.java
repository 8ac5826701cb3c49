/*
 * Lists GetAuthHomeBean.DataBean entries through ZBaseAdapterAdvance, inflating adpter_select_unit
 * for each row. The base gets a MyViewHolder from createViewHolder and works with it through
 * findView, setListener and initValue. findView resolves the row's views, setListener attaches
 * nothing, and initValue writes the park name, building, floor and unit text from the entry.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetAuthHomeBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class GetAuthHomeAdapeter extends ZBaseAdapterAdvance<GetAuthHomeBean.DataBean> {

    public GetAuthHomeAdapeter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        // The layout returned here must declare every id looked up in findView, with view types
        // matching the casts there.
        return R.layout.adpter_select_unit;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private ImageView iv_certification;
        private ImageView iv_certification_right;
        private TextView tv_park;
        private LinearLayout ll_introduction;
        private TextView storied_building_num;
        private TextView tv_floor_num;
        private TextView tv_unit_num;
        private LinearLayout ll_business_owners;
        private LinearLayout ll_business_staff;


        @Override
        protected void findView(View view) {
            // A view whose type does not match its cast throws ClassCastException as soon as
            // findView runs, and a missing id leaves that field null.
            ll_introduction = (LinearLayout) view.findViewById(R.id.ll_introduction);
            tv_park = (TextView) view.findViewById(R.id.tv_park);
            storied_building_num = (TextView) view.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) view.findViewById(R.id.tv_unit_num);
            iv_certification = (ImageView) view.findViewById(R.id.iv_certification);
            iv_certification_right = (ImageView) view.findViewById(R.id.iv_certification_right);
            ll_business_owners = (LinearLayout) view.findViewById(R.id.ll_business_owners);
            ll_business_staff = (LinearLayout) view.findViewById(R.id.ll_business_staff);
        }

        @Override
        protected void setListener(int position) {
        }

        @Override
        protected void initValue(int position, GetAuthHomeBean.DataBean dataBean) {
            // The park view shows getSapName(), whereas the similar row in EmployAuthAdapter shows
            // getSapId().
            tv_park.setText(dataBean.getSapName());
            tv_floor_num.setText(dataBean.getFloor());
            storied_building_num.setText(dataBean.getHouse());
            tv_unit_num.setText(dataBean.getUnit());

        }

    }
}
