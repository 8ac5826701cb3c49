/*
 * Shows a list of image URIs, one ImageView per row in adapter_rule_list, with no click handling.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.util.ImageUtil;

public class RuleListAdapter extends ZBaseAdapterAdvance<String> {
    public RuleListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_rule_list;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    public class MyViewHolder extends ViewHolder{

        private ImageView imageView;

        @Override
        protected void findView(View view) {
            imageView=(ImageView)view.findViewById(R.id.imageView);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int i, String s) {
            // The string item itself is the image URI handed to Universal Image Loader, with
            // display options built around the list_item_default drawable; the loader fetches the
            // image off the bind call and sets it when it is ready.
            ImageLoader.getInstance().displayImage(s, imageView, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
        }
    }
}
