/*
 * Binds house-door entries from a house-detail response into RecyclerView rows, each showing a
 * name, a floor, a brief text and a cover picture. onCreateItemViewHolder inflates the
 * adpter_house_type layout into a MyViewHolder, whose constructor looks up the four views once.
 * initValue then fills those views for the item it is given. Only the first image URL of each
 * entry is loaded, through the shared ImageLoader, with list_item_default as the placeholder.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

import java.util.List;

public class OnSaleHouseAdapter extends ZBaseRecyclerAdapter<HouseDetailBean.DataEntity.HouseDoorEntity> {


    public OnSaleHouseAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adpter_house_type, parent));
    }

    /**
     * Holds the row's view references so that a reused row does not need to repeat the
     * findViewById lookups.
     */
    public class MyViewHolder extends ZBaseRecyclerAdapter<HouseDetailBean.DataEntity.HouseDoorEntity>.ItemViewHolder {

        private TextView tv_house_name;

        private TextView tv_house_floor;

        private TextView tv_house_detaile;

        private ImageView iv_house;

        public MyViewHolder(View view) {
            super(view);
            tv_house_name = (TextView) view.findViewById(R.id.tv_house_name);
            tv_house_floor = (TextView) view.findViewById(R.id.tv_house_floor);
            tv_house_detaile = (TextView) view.findViewById(R.id.tv_house_detaile);
            iv_house = (ImageView) view.findViewById(R.id.iv_house);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, HouseDetailBean.DataEntity.HouseDoorEntity houseDoorEntity) {

            tv_house_name.setText(houseDoorEntity.getDoorName());

            tv_house_floor.setText(houseDoorEntity.getDoorHouse());

            tv_house_detaile.setText(houseDoorEntity.getDoorBrief());

            // Only element 0 of this list is used, so an entry with three pictures still shows
            // just its first one.
            List<String> img = houseDoorEntity.getImager();

            // When the list is null or empty no load is issued and the default image is shown.
            if (img != null && img.size() != 0) {
                ImageLoader.getInstance().displayImage(img.get(0),iv_house, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            } else {
                // Cancelling first stops a load started for this reused view's previous item from
                // finishing later and replacing the default image.
                ImageLoader.getInstance().cancelDisplayTask(iv_house);
                iv_house.setImageResource(R.mipmap.list_item_default);
            }



        }
    }
}
