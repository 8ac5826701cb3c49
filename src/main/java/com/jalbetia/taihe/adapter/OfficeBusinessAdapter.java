/*
 * Shows office business items in a RecyclerView using the adapter_office_business row layout,
 * which OfficeSuppliesAdapter also uses. Each holder caches one image and two text views.
 * initValue loads the item's image through ImageLoader, formats the price with the RMB string
 * resource, and shows the name.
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
import com.jalbetia.taihe.bean.OfficeBusinessListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.StringUtil;

public class OfficeBusinessAdapter extends ZBaseRecyclerAdapter<OfficeBusinessListBean.Data> {
    public OfficeBusinessAdapter(Context context) {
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
        protected void initValue(int position, OfficeBusinessListBean.Data data) {
            String imagePath = "";
            // Here getImagePath() is a single string, not a list; StringUtil turns a null or empty
            // value into the "" default before loading.
            if (!StringUtil.isEmptyOrNull(data.getImagePath())) {
                imagePath = data.getImagePath();
            }
            // The empty path is still passed to ImageLoader, with options built from
            // list_item_default.
            ImageLoader.getInstance().displayImage(imagePath, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            // getPirce() is substituted into the RMB string resource's placeholder.
            tv_price.setText(context.getString(R.string.RMB, data.getPirce()));
            tv_office_type.setText(data.getName());
        }
    }
}
