/*
 * RecyclerView adapter for a list of image URLs. Each row inflates adapter_img_list and loads its
 * URL with Universal Image Loader, using a default placeholder. Rows set no click handling of
 * their own.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

/**
 * 图片列表：list 为图片地址，每行一张整宽的图
 */
public class AdapterImgList extends ZBaseRecyclerAdapter<String> {

    public AdapterImgList(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_img_list, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, String data) {
            // The URL is passed as given, so it must already carry a scheme the loader accepts;
            // the placeholder options come from ImageUtil.
            ImageLoader.getInstance().displayImage(data, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
        }
    }
}
