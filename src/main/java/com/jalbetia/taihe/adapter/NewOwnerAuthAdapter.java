/*
 * Binds owner verification records to rows of the adpter_company_all_auth layout. Each row gets
 * its own MyViewHolder, whose findView caches the row's widgets so that initValue can fill them
 * for a record. initValue picks the visible identity panels from typeTion and the certification
 * image from state. It writes the first house into fixed text fields and passes every later house
 * to a nested ListView backed by a new RoomInfoAdapter. setListViewHeight then stretches that
 * nested list to the summed height of its rows.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.NewAuthenticationUserBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的审核列表，业主认证的adapter
 */
public class NewOwnerAuthAdapter extends ZBaseAdapterAdvance<NewAuthenticationUserBean.DataBean.GetAuthOwnerBean> {
private  int  where=0;

    public NewOwnerAuthAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        // NewTenementAuthAdapter returns this same layout, so id changes in it affect both
        // adapters.
        return R.layout.adpter_company_all_auth;
    }

    @Override
    protected ViewHolder createViewHolder() {
        // MyViewHolder is an inner class, so each holder can reach the adapter's context and
        // setListViewHeight.
        return new MyViewHolder();
    }
    public void setType(int i){
        where=i;
    }
    /**
     * One holder per row view.
     */
    private class MyViewHolder extends ViewHolder{
        private LinearLayout ll_introduction,ll_business_owners,ll_business_staff,ll_house,ll_floor,ll_unit;
        private TextView tv_park,tv_company,storied_building_num,tv_floor_num,tv_unit_num;
        /**
         * iv_certification receives the state image in initValue; iv_certification_right is only
         * shown or hidden together with it.
         */
        private ImageView iv_certification, iv_certification_right;
        private ListView fullListView;
        @Override
        protected void findView(View view) {
            //介绍页
            ll_introduction = (LinearLayout) view.findViewById(R.id.ll_introduction);
            // Each cast assumes the layout declares that widget type for the id; a mismatch throws
            // ClassCastException when the views are looked up.
            tv_park = (TextView) view.findViewById(R.id.tv_park);
            tv_company = (TextView) view.findViewById(R.id.tv_company);
            storied_building_num = (TextView) view.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) view.findViewById(R.id.tv_unit_num);
            iv_certification = (ImageView) view.findViewById(R.id.iv_certification);
            iv_certification_right = (ImageView) view.findViewById(R.id.iv_certification_right);
            ll_business_owners = (LinearLayout) view.findViewById(R.id.ll_business_owners);
            ll_business_staff = (LinearLayout) view.findViewById(R.id.ll_business_staff);
            ll_house =(LinearLayout) view.findViewById(R.id.ll_house);
            ll_floor =(LinearLayout) view.findViewById(R.id.ll_floor);
            ll_unit =(LinearLayout) view.findViewById(R.id.ll_unit);
            //房产列表
            fullListView=(ListView)view.findViewById(R.id.fullListView);
        }

        @Override
        protected void setListener(int position) {
        }

        @Override
        protected void initValue(int position, NewAuthenticationUserBean.DataBean.GetAuthOwnerBean ownerUserTionEntity) {
            // typeTion 1 shows the owner row, and 2 shows the staff row plus both certification
            // icons. Any other value leaves all four hidden, as a reused row view may show them.
            int type = ownerUserTionEntity.getTypeTion();
            // The state switch below maps 1, 2 and 3 to the wait, pass and fail images.
            int state = ownerUserTionEntity.getState();
            ll_business_owners.setVisibility(View.GONE);
            ll_business_staff.setVisibility(View.GONE);
            iv_certification.setVisibility(View.GONE);
            iv_certification_right.setVisibility(View.GONE);
            /**
             * 身份类型
             */
            switch (type) {
                case 0:
                    ll_business_owners.setVisibility(View.GONE);
                    ll_business_staff.setVisibility(View.GONE);
                    break;
                case 1:
                    ll_business_owners.setVisibility(View.VISIBLE);
                    break;
                // Only type 2 makes iv_certification visible, so for type 1 the state image is
                // still set below but stays hidden.
                case 2:
                    ll_business_staff.setVisibility(View.VISIBLE);
                    iv_certification.setVisibility(View.VISIBLE);
                    iv_certification_right.setVisibility(View.VISIBLE);
                    break;
            }
            /**
             * 审核的状态
             */
            switch (state) {
                // Any state other than 1, 2 or 3 leaves iv_certification with whatever image it
                // last held.
                case 1:
                    iv_certification.setImageResource(R.mipmap.authentication_wait);
                    break;
                case 2:
                    iv_certification.setImageResource(R.mipmap.authentication_pass);
                    break;
                case 3:
                    iv_certification.setImageResource(R.mipmap.authentication_fail);
                    break;
            }

            // getSapAuthHouse() must return a list, not null, because size() is called on it
            // directly; an empty list takes the clearing branch.
            if (ownerUserTionEntity.getSapAuthHouse().size() > 0) {
                storied_building_num.setText(ownerUserTionEntity.getSapAuthHouse().get(0).getHouse());
                tv_floor_num.setText(ownerUserTionEntity.getSapAuthHouse().get(0).getFloor());
                tv_unit_num.setText(ownerUserTionEntity.getSapAuthHouse().get(0).getUnit());
            } else {
                // Clearing keeps a reused row view from showing the previous record's house.
                storied_building_num.setText("");
                tv_floor_num.setText("");
                tv_unit_num.setText("");
            }


            tv_park.setText(ownerUserTionEntity.getSapName());
            // getComName() must not be null, since equals is called on it; an empty name is shown
            // as "-".
            if (!ownerUserTionEntity.getComName().equals("")) {
                tv_company.setText(ownerUserTionEntity.getComName());
            } else {
                tv_company.setText("-");
            }

            // A new adapter is built on every bind and attached before it gets data, because
            // setListViewHeight reads the adapter back from the ListView.
            RoomInfoAdapter roomInfoAdapter = new RoomInfoAdapter(context);
            fullListView.setAdapter(roomInfoAdapter);//设置适配器
            List<NewAuthenticationUserBean.DataBean.GetAuthOwnerBean.SapAuthHouseBean> authData = new ArrayList<>();
            // 第一套房产已在上方显示，列表只放其余的
            for (int j = 0; j < ownerUserTionEntity.getSapAuthHouse().size(); j++) {
                // For houses A, B and C, j = 0 is skipped and the nested list receives B and C;
                // with one house it stays empty.
                if (j != 0) {
                    authData.add(ownerUserTionEntity.getSapAuthHouse().get(j));
                }

            }
            // The data must be set before setListViewHeight runs, or the measure loop would find
            // no rows to count.
            roomInfoAdapter.setList(authData);

            setListViewHeight(fullListView);
            tv_park.setText(ownerUserTionEntity.getSapName());




        }
    }

    //设置Listview的高度
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, so the current height is kept.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a fresh view for each item; measure(0, 0)
            // is an UNSPECIFIED spec in both directions, so each row reports its unconstrained
            // height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }
        // Relies on the ListView already having layout params, which a view inflated from the row
        // layout has.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 60 px with a 2 px divider give 180 + 2 × 2 = 184; with no rows,
        // Math.max keeps the divider term at 0, so the height is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }








}
