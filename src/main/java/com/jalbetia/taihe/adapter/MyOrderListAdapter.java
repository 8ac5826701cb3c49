/*
 * Fills order list rows with a house name, a type name, a contact phone, a city name and a house
 * image. The holder caches its views when it is created. On each bind it copies four strings from
 * the entity and hands the image URL to the shared Universal Image Loader.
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
import com.jalbetia.taihe.bean.MyOrderListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class MyOrderListAdapter extends ZBaseRecyclerAdapter<MyOrderListBean.DataEntity> {
    public MyOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_order_list, parent));
    }


    public class MyViewHolder extends ItemViewHolder {
        private TextView tv_house_name;
        private TextView tv_house_type;
        private TextView tv_link_tell;
        private TextView tv_province;
        private ImageView iv_house;

        public MyViewHolder(View view) {
            super(view);
            tv_house_name = (TextView) view.findViewById(R.id.tv_house_name);
            tv_house_type = (TextView) view.findViewById(R.id.tv_house_type);
            tv_link_tell = (TextView) view.findViewById(R.id.tv_link_tell);
            tv_province = (TextView) view.findViewById(R.id.tv_province);
            iv_house = (ImageView) view.findViewById(R.id.iv_house);
        }

        @Override
        protected void setListener(int position) {
        }


        @Override
        protected void initValue(int position, MyOrderListBean.DataEntity dataEntity) {
            // Each text is copied verbatim from the entity: tv_house_name from getNName,
            // tv_house_type from getNpName, then the phone and city name.
            tv_house_name.setText(dataEntity.getNName());
            tv_house_type.setText(dataEntity.getNpName());
            tv_link_tell.setText(dataEntity.getTell());
            tv_province.setText(dataEntity.getCityName());
            // The display options are built by ImageUtil from the list_item_default mipmap, and
            // the URL comes from getImager.
            ImageLoader.getInstance().displayImage(dataEntity.getImager(), iv_house, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
        }
    }
}
