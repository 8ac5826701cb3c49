/*
 * Supplies one banner page per image URL on top of ZBaseAdapterAdvance<String>.
 * inflateMainLayoutId names adapter_view_flow as the page layout, and createViewHolder returns a
 * fresh holder for each page view. The holder caches iv_pic in findView and loads its URL in
 * initValue. Several detail-screen adapters extend this class without changes, so edits here reach
 * each of them.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.util.ImageUtil;

/**
 * 轮播图（ViewFlow）适配器：list 为图片地址，一页一张图；点击交给 itemClickListener
 */
public class ViewFlowStringAdapter extends ZBaseAdapterAdvance<String> {

    public ViewFlowStringAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_view_flow;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private ImageView iv_pic;

        @Override
        protected void findView(View convertView) {
            // The view is looked up once per page view in findView, so initValue can reuse the
            // field on every bind.
            iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, String s) {
            // Each string goes straight to ImageLoader as the image address, with
            // view_flow_default passed in the display options.
            ImageLoader.getInstance().displayImage(s, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.view_flow_default));
        }
    }
}
