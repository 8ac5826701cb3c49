/*
 * Shows ServiceCommonBean.DataEntity items in a RecyclerView, one name and one remote image per
 * row. onCreateItemViewHolder inflates item_service_commond, the holder caches the image and text
 * views in its constructor, and initValue refills them on every bind. setListener is empty, so
 * rows take no clicks here.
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
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class ServiceConmmonAdapter extends ZBaseRecyclerAdapter<ServiceCommonBean.DataEntity> {

    public ServiceConmmonAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.item_service_commond, parent));
    }

    public class MyViewHolder extends ZBaseRecyclerAdapter<ServiceCommonBean.DataEntity>.ItemViewHolder {
        private ImageView iv_service;
        private TextView tv_service;

        public MyViewHolder(View view) {
            super(view);
            this.iv_service = (ImageView) view.findViewById(R.id.iv_service);
            this.tv_service = (TextView) view.findViewById(R.id.tv_service);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, ServiceCommonBean.DataEntity dataEntity) {
            tv_service.setText(dataEntity.getName());
            // The global Universal Image Loader instance fetches the image asynchronously into
            // iv_service, with options built from the list_item_default resource and the context.
            // Each request is tied to the view, so a rebound row's request replaces any earlier
            // one still pending on it.
            ImageLoader.getInstance().displayImage(dataEntity.getImagePath(), iv_service, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default, 45f, context));
        }
    }
}
