/*
 * Shows WaterListBean.Data items as RecyclerView rows inflated from adapter_office_business, each
 * with a picture, a name and a price. ZBaseRecyclerAdapter creates rows through
 * onCreateItemViewHolder and rebinds them through MyViewHolder.initValue, which takes the first
 * image path and the text fields from the item.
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
import com.jalbetia.taihe.bean.WaterListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class DrinkingWaterAdapter extends ZBaseRecyclerAdapter<WaterListBean.Data> {
    public DrinkingWaterAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_office_business, parent));
    }

    /**
     * The base's inner ItemViewHolder is named here with its element type written out; the
     * holder's fields are resolved once in the constructor below.
     */
    public class MyViewHolder extends ZBaseRecyclerAdapter<WaterListBean.Data>.ItemViewHolder {
        private TextView tv_office_type;
        private TextView tv_price;
        private ImageView iv_pic;

        public MyViewHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_office_type = (TextView) view.findViewById(R.id.tv_office_type);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }


        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, WaterListBean.Data data) {
            // Falls back to "" when the item has no images, so the loader always gets a non-null
            // path together with the default-image options.
            String imagePath = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                imagePath = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(imagePath, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));

            tv_office_type.setText(data.getName());
            // The price view takes getPirce() as its text directly, so any unit or currency text
            // has to be part of that value already.
            tv_price.setText(data.getPirce());
        }
    }
}
