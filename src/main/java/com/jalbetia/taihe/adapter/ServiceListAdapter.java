/*
 * Backs a list of ServiceListBean.Data entries whose last slot is always drawn as a fixed "more"
 * tile instead of a data item. createViewHolder hands the base a MyViewHolder, findView caches
 * three views from adapter_service_list, and initValue decides per position what they show.
 * setListener is empty, so no click handling is attached here.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.ServiceListBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.util.ImageUtil;

public class ServiceListAdapter extends ZBaseAdapterAdvance<ServiceListBean.Data> {

    public ServiceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_service_list;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private ImageView iv_service;
        private TextView tv_service;
        private ImageView iv_start_service;

        @Override
        public void findView(View view) {
            iv_service = (ImageView) view.findViewById(R.id.iv_service);
            tv_service = (TextView) view.findViewById(R.id.tv_service);
            iv_start_service = (ImageView) view.findViewById(R.id.iv_start_service);

        }

        @Override
        public void setListener(int position) {

        }

        @Override
        public void initValue(int position, ServiceListBean.Data data) {

            // Only position 0 shows the start marker; the else branch resets it for views recycled
            // from that row.
            if (position == 0) {
                iv_start_service.setVisibility(View.VISIBLE);
            } else {
                iv_start_service.setVisibility(View.GONE);
            }
            // The last index always becomes the "more" tile and its own entry's name and image are
            // never shown. With five entries, positions 0 to 3 show data and position 4 shows the
            // add icon; with one entry, position 0 is both the start tile and the "more" tile.
            if (position >= list.size() - 1) {
                // Cancelling first stops a load still pending from this view's earlier binding
                // from later replacing the add icon.
                ImageLoader.getInstance().cancelDisplayTask(iv_service);
                iv_service.setImageResource(R.mipmap.add);
                tv_service.setText(context.getString(R.string.more));
            } else if (position < list.size() - 1) {
                ImageLoader.getInstance().displayImage(data.getImagePath(), iv_service, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default, 45f, context));
                tv_service.setText(data.getName());
            }
        }


    }
}
