/*
 * Fills RecyclerView rows of the adpter_people_marketing layout with marketing listings, each
 * showing a name, offer text, phone, city and one picture. MyViewHolder looks up its five views
 * once in the constructor. initValue copies one DataEntity into those views and hands the image
 * path to the shared ImageLoader.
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
import com.jalbetia.taihe.bean.MarkteingAllHouseBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class PeopleMarketingAdapter extends ZBaseRecyclerAdapter<MarkteingAllHouseBean.DataEntity> {


    public PeopleMarketingAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adpter_people_marketing,parent));
    }

    public class MyViewHolder extends ZBaseRecyclerAdapter<MarkteingAllHouseBean.DataEntity>.ItemViewHolder {

        //楼盘名字
        private TextView tv_name;

        //公司类型
        private TextView tvHouseType;

        //公司电话
        private TextView tvTell;

        //公司地址
        private TextView tvCityName;

        private ImageView imgHouse;

        /**
         * Field names and view ids differ: tv_name is bound to tv_houses_name and tvCityName to
         * tv_province, so a layout change must keep these ids.
         */
        public MyViewHolder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.tv_houses_name);
            tvHouseType = (TextView) view.findViewById(R.id.tv_house_type);
            tvTell = (TextView) view.findViewById(R.id.tv_tell);
            tvCityName = (TextView) view.findViewById(R.id.tv_province);
            imgHouse = (ImageView) view.findViewById(R.id.iv_house);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, MarkteingAllHouseBean.DataEntity dataEntity) {

            tv_name.setText(dataEntity.getName());

            // The view named tvHouseType shows the entity's offer value.
            tvHouseType.setText(dataEntity.getOffer());

            tvTell.setText(dataEntity.getTell());

            tvCityName.setText(dataEntity.getCityName());

            // Every bind issues a display request for the image path, with list_item_default as
            // the placeholder option.
            ImageLoader.getInstance().displayImage(dataEntity.getImagePath(),imgHouse, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));

        }
    }
}
