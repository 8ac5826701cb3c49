/*
 * Shows a list of image path strings through ZBaseAdapterAdvance, one adapter_graphic_details row
 * each. initValue loads the row's string into its ImageView with ImageLoader. setListener makes a
 * tap open the photo viewer on the whole list, starting at that row's position.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseAdapterAdvance;

import java.util.ArrayList;

public class GraphicDetailsAdapter extends ZBaseAdapterAdvance<String> {

    public GraphicDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_graphic_details;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private ImageView imageView;

        @Override
        protected void findView(View view) {
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }

        @Override
        protected void setListener(final int position) {
            // position is final so the anonymous listener can capture it; tapping the third row
            // passes index 2 along with the full list.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the base adapter's list to be an ArrayList; otherwise the
                    // tap throws ClassCastException.
                    abstractBaseActivity.jumpToPhotoViewActivity((ArrayList<String>) list, R.mipmap.list_item_default, position);
                }
            });
        }

        @Override
        protected void initValue(int position, String string) {
            // displayImage is called here without a DisplayImageOptions argument, unlike the
            // RecyclerView adapters in this package.
            ImageLoader.getInstance().displayImage(string, imageView);
        }

    }
}
