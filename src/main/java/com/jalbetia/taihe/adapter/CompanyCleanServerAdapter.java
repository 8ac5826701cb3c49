/*
 * Lists cleaning service items in a RecyclerView with a picture, a name and a price per row.
 * onCreateItemViewHolder inflates adapter_office_business into MyViewHolder, which caches its
 * three views once. initValue fills them from a CleanServerListBean.Data entry.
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
import com.jalbetia.taihe.bean.CleanServerListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class CompanyCleanServerAdapter extends ZBaseRecyclerAdapter<CleanServerListBean.Data> {
    public CompanyCleanServerAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Reuses the adapter_office_business layout, so the view ids below must stay present in
        // it.
        return new MyViewHolder(inflate(R.layout.adapter_office_business, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_office_type;
        private TextView tv_price;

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
        protected void initValue(int position, CleanServerListBean.Data data) {
            // Only the first picture is used. With none, the empty URL still reaches the loader,
            // so the previous image of a reused row is replaced under the default-image options.
            String url = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                url = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(url, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            // The view named tv_office_type holds the item name, and the price is set as returned
            // with no formatting.
            tv_office_type.setText(data.getName());
            tv_price.setText(data.getPrice());
        }
    }
}
