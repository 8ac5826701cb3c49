/*
 * Fills RecyclerView rows from the adapter_green_sell layout with a picture, a name and a price
 * for each GreenRentSellData item. The base adapter creates one MyViewHolder per row view, which
 * caches the three views. It then calls initValue with each position's item to copy its fields in.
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
import com.jalbetia.taihe.bean.GreenRentSellData;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class GreenSellAdapter extends ZBaseRecyclerAdapter<GreenRentSellData> {
    public GreenSellAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_green_sell,parent));
    }

    public class MyViewHolder extends ItemViewHolder{
        private ImageView iv_green_pic;
        private TextView tv_green_name,tv_green_price;
        public MyViewHolder(View view) {
            super(view);
            iv_green_pic = (ImageView) view.findViewById(R.id.iv_green_pic);
            tv_green_name = (TextView) view.findViewById(R.id.tv_green_name);
            tv_green_price = (TextView) view.findViewById(R.id.tv_green_price);

        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, GreenRentSellData data) {
            // Only the first image in the list is used. With a null or empty list the path stays
            // empty, and displayImage is still called with options built from list_item_default.
            String path="";
            if(data.getImagePath()!=null&&data.getImagePath().size()>0){
                path=data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(path,iv_green_pic,
                    ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_green_name.setText(data.getName());
            // The price is set as given, with no formatting or unit added here.
            tv_green_price.setText(data.getPrice());
        }
    }
}
