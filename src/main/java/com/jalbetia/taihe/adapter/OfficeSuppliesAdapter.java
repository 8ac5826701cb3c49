/*
 * Shows office supply items in a RecyclerView using the adapter_office_business layout shared with
 * OfficeBusinessAdapter. Each holder caches one image and two text views. initValue loads the
 * first image of the item's list through ImageLoader, then writes the name and the price.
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
import com.jalbetia.taihe.bean.OfficeSupplyListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class OfficeSuppliesAdapter extends ZBaseRecyclerAdapter<OfficeSupplyListBean.Data> {
    public OfficeSuppliesAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_office_business, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_office_type, tv_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_office_type = (TextView) itemView.findViewById(R.id.tv_office_type);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);

        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, OfficeSupplyListBean.Data data) {
            String imagePath = "";
            // Only the first entry of the image list is used; a null or empty list leaves the path
            // as "", which ImageLoader still receives.
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                imagePath = data.getImagePath().get(0);
            }

            ImageLoader.getInstance().displayImage(imagePath, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_office_type.setText(data.getName());
            // The price is passed to setText as returned, without the RMB resource that
            // OfficeBusinessAdapter applies.
            tv_price.setText(data.getPrice());
        }
    }


}
