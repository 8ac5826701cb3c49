package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.ServiceListNewBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.util.ImageUtil;

/**
 * Displays each ServiceListNewBean.Data entry as a plain tile from adapter_service_list, showing
 * only its image and name. No position gets special treatment, and taps on a tile's image reach
 * the base adapter's onClickListener.
 */
public class ServiceListMoreNewAdapter extends ZBaseAdapterAdvance<ServiceListNewBean.Data> {

    public ServiceListMoreNewAdapter(Context context) {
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

        @Override
        public void findView(View view) {
            iv_service = (ImageView) view.findViewById(R.id.iv_service);
            tv_service = (TextView) view.findViewById(R.id.tv_service);
        }

        @Override
        public void setListener(int position) {

            // The position is stored under R.id.iv_service so the shared listener can read back
            // which tile fired.
            iv_service.setTag(R.id.iv_service, position);
            iv_service.setOnClickListener(onClickListener);

        }


        @Override
        public void initValue(int position, ServiceListNewBean.Data data) {

            // A null or empty path skips the loader. Cancelling first stops an image still loading
            // for this recycled view's earlier item from overwriting the default picture set right
            // after.
            if (!TextUtils.isEmpty(data.getImagePath())) {
                ImageLoader.getInstance().displayImage(data.getImagePath(), iv_service, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default, 45f, context));
            } else {
                ImageLoader.getInstance().cancelDisplayTask(iv_service);
                iv_service.setImageResource(R.mipmap.list_item_default);
            }
            tv_service.setText(data.getName());
        }


    }
}
