/*
 * Binds tenant verification records to rows of the same adpter_company_all_auth layout that the
 * owner adapter uses. Each row gets its own MyViewHolder, which caches its widgets in findView and
 * fills them in initValue. typeTion decides which identity panels and icons are visible, and state
 * picks the certification image. The first house fills the fixed building, floor and unit fields,
 * and the remaining houses go to a nested ListView backed by a new RoomTenmentInfoAdapter.
 * setListViewHeight then sets that list's height to fit all of its rows.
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
 * 新的审核列表，租客认证适配器
 */
public class NewTenementAuthAdapter extends ZBaseAdapterAdvance<NewAuthenticationUserBean.DataBean.GetAuthTenantBean> {
    public NewTenementAuthAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        // Shared with NewOwnerAuthAdapter, so both adapters depend on the same view ids.
        return R.layout.adpter_company_all_auth;
    }

    @Override
    protected ViewHolder createViewHolder() {
        // The holder is an inner class, which lets initValue use the adapter's context and call
        // setListViewHeight.
        return new MyViewHolder();
    }


    /**
     * One holder per row view.
     */
    private class MyViewHolder extends ViewHolder {
        private LinearLayout ll_introduction, ll_business_owners, ll_business_staff, ll_house, ll_floor, ll_unit;
        private TextView tv_park, tv_company, storied_building_num, tv_floor_num, tv_unit_num;
        /**
         * Only iv_certification gets an image from state; iv_certification_right just follows its
         * visibility.
         */
        private ImageView iv_certification, iv_certification_right;
        private ListView fullListView;

        @Override
        protected void findView(View view) {
            //介绍页
            ll_introduction = (LinearLayout) view.findViewById(R.id.ll_introduction);
            // Each cast expects the layout to declare that widget type for the id, or the lookup
            // throws ClassCastException.
            tv_park = (TextView) view.findViewById(R.id.tv_park);
            tv_company = (TextView) view.findViewById(R.id.tv_company);
            storied_building_num = (TextView) view.findViewById(R.id.storied_building_num);
            tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
            tv_unit_num = (TextView) view.findViewById(R.id.tv_unit_num);
            iv_certification = (ImageView) view.findViewById(R.id.iv_certification);
            iv_certification_right = (ImageView) view.findViewById(R.id.iv_certification_right);
            ll_business_owners = (LinearLayout) view.findViewById(R.id.ll_business_owners);
            ll_business_staff = (LinearLayout) view.findViewById(R.id.ll_business_staff);
            ll_house = (LinearLayout) view.findViewById(R.id.ll_house);
            ll_floor = (LinearLayout) view.findViewById(R.id.ll_floor);
            ll_unit = (LinearLayout) view.findViewById(R.id.ll_unit);
            //房产列表
            fullListView = (ListView) view.findViewById(R.id.fullListView);
        }

        @Override
        protected void setListener(int position) {
        }

        public void setType() {

        }

        @Override
        protected void initValue(int position, NewAuthenticationUserBean.DataBean.GetAuthTenantBean tenantUserTionEntity) {
            // typeTion 1 shows the owner row, and 2 shows the staff row plus both certification
            // icons. Any other value leaves all four hidden, as a reused row view may show them.
            int type = tenantUserTionEntity.getTypeTion();
            // state is mapped below to the wait, pass or fail image for values 1, 2 and 3.
            int state = tenantUserTionEntity.getState();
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
                // Type 2 is the only case that shows the icons, so for type 1 the state image is
                // set below but not visible.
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
                // Values outside 1 to 3 keep the image the view already held from an earlier
                // binding.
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

            // getSapAuthHouse() must not be null here, because size() is called on its result
            // directly.
            if (tenantUserTionEntity.getSapAuthHouse().size() > 0) {
                storied_building_num.setText(tenantUserTionEntity.getSapAuthHouse().get(0).getHouse());
                tv_floor_num.setText(tenantUserTionEntity.getSapAuthHouse().get(0).getFloor());
                tv_unit_num.setText(tenantUserTionEntity.getSapAuthHouse().get(0).getUnit());
            } else {
                // Empty text replaces any house left over from a record this row view showed
                // before.
                storied_building_num.setText("");
                tv_floor_num.setText("");
                tv_unit_num.setText("");
            }


            // A null company name would throw on equals; an empty one is shown as "-".
            if (!tenantUserTionEntity.getComName().equals("")) {
                tv_company.setText(tenantUserTionEntity.getComName());
            } else {
                tv_company.setText("-");
            }

            // A fresh adapter is created per bind and attached first, because setListViewHeight
            // gets the adapter from the ListView itself.
            RoomTenmentInfoAdapter roomInfoAdapter = new RoomTenmentInfoAdapter(context);
            fullListView.setAdapter(roomInfoAdapter);//设置适配器
            List<NewAuthenticationUserBean.DataBean.GetAuthTenantBean.SapAuthHouseBeanX> authData = new ArrayList<>();
            // 第一套房产已在上方显示，列表只放其余的
            for (int j = 0; j < tenantUserTionEntity.getSapAuthHouse().size(); j++) {
                // Index 0 is skipped: with two houses the nested list holds only the second, and
                // with one house it is empty.
                if (j != 0) {
                    authData.add(tenantUserTionEntity.getSapAuthHouse().get(j));
                }

            }
            // Data goes in before setListViewHeight, so the measurement sees every remaining
            // house.
            roomInfoAdapter.setList(authData);

            setListViewHeight(fullListView);
            tv_park.setText(tenantUserTionEntity.getSapName());




        }
    }


    //设置Listview的高度
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // A missing adapter leaves the list's height unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  // listAdapter.getCount()返回数据项的数目
            // Each item view is built fresh with a null convertView and measured with UNSPECIFIED
            // specs, giving its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 4 rows of 50 px with a 1 px divider give 200 + 3 × 1 = 203; Math.max stops an
        // empty list from getting a negative divider term.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
