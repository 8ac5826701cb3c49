/*
 * Renders GreenRentSellData items as RecyclerView rows from the adapter_green_rent layout, each
 * showing a picture, a name, a price and a lease length. ZBaseRecyclerAdapter gets rows from
 * onCreateItemViewHolder. MyViewHolder resolves its four views once in the constructor, and
 * initValue fills them for each position.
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

public class GreenRentAdapter extends ZBaseRecyclerAdapter<GreenRentSellData> {
    public GreenRentAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_green_rent, parent));
    }

    public class MyViewHolder extends ItemViewHolder {

        private TextView tv_green_name;
        private TextView tv_green_price;
        private TextView tv_lease_time;
        private ImageView iv_green_pic;

        public MyViewHolder(View view) {
            super(view);
            iv_green_pic = (ImageView) view.findViewById(R.id.iv_green_pic);
            tv_green_name = (TextView) view.findViewById(R.id.tv_green_name);
            tv_green_price = (TextView) view.findViewById(R.id.tv_green_price);
            tv_lease_time = (TextView) view.findViewById(R.id.tv_lease_time);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, GreenRentSellData data) {
            // Only the first image path is used; a null or empty list keeps "" so ImageLoader is
            // never given null and still gets the list_item_default options.
            String imagePath = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                imagePath = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(imagePath, iv_green_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_green_name.setText(data.getName());
            tv_green_price.setText(data.getPrice());
            // getMonth() is inserted into the lease string resource through context.getString, so
            // that resource needs a placeholder accepting the month value's type.
            tv_lease_time.setText(context.getString(R.string.lease, data.getMonth()));

        }
    }
}
