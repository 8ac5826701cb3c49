/*
 * Adapts owner-authentication records to a list, one adapter_company_auth row per record, showing
 * a certification status image and location text. Through ZBaseAdapterAdvance, inflateMainLayoutId
 * names the row layout and createViewHolder supplies a fresh MyViewHolder. findView caches the
 * row's views, and initValue fills them for one OwnerAuth item. The status number picks one of
 * three certification images.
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
 * com.jalbetia.taihe.adapter
 */
public class OwnerAuthAdapter extends ZBaseAdapterAdvance<UserListBean.Data.OwnerAuth> {

    public OwnerAuthAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_company_auth;
    }

    @Override
    protected ZBaseAdapterAdvance<UserListBean.Data.OwnerAuth>.ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    /**
     * Unlike the RecyclerView holders, this holder has no view constructor; its views are bound in
     * findView, so its fields stay null until that hook has run.
     */
    private class MyViewHolder extends ZBaseAdapterAdvance<UserListBean.Data.OwnerAuth>.ViewHolder {

        //简介
        private LinearLayout ll_introduction;
        //停车场名
        private TextView tv_park;
        //楼栋号
        private TextView storied_building_num;
        //楼层号
        private TextView tv_floor_num;
        //单元号
        private TextView tv_unit_num;
        //认证状态图片
        private ImageView iv_certification;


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
        protected void initValue(int position, UserListBean.Data.OwnerAuth ownerAuthBean) {
            //认证状态图片
            int statue = ownerAuthBean.getStatue();
            // Status 1 selects the waiting image, 2 the passed image and 3 the failed image; any
            // other value matches no case and sets no image here.
            switch (statue) {

                case 1:
                    //待审核
                    iv_certification.setImageResource(R.mipmap.certification_wait);
                    break;
                case 2:
                    //审核通过
                    iv_certification.setImageResource(R.mipmap.certification_pass);
                    break;
                case 3:
                    //审核不通过
                    iv_certification.setImageResource(R.mipmap.certification_failure);
                    break;

            }
            //停车场名
            tv_park.setText(ownerAuthBean.getSapId());
            //楼层号
            tv_floor_num.setText(ownerAuthBean.getFloor());
            // 楼栋号
            storied_building_num.setText(ownerAuthBean.getHouse());
            //单元号
            tv_unit_num.setText(ownerAuthBean.getUnit());
        }
    }
}
