/*
 * Lists companies in a RecyclerView, each row showing a picture, a name, an address and a phone
 * line. onCreateItemViewHolder inflates adapter_bag_in into MyViewHolder, whose constructor caches
 * the four views. initValue fills them from a CompanyListBean.Data entry.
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
import com.jalbetia.taihe.bean.CompanyListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class BagInAdapter extends ZBaseRecyclerAdapter<CompanyListBean.Data> {


    public BagInAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_bag_in, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_company_pic;
        private TextView tv_company_name;
        private TextView tv_address;
        private TextView tv_phone_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_company_pic = (ImageView) itemView.findViewById(R.id.iv_company_pic);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_phone_number = (TextView) itemView.findViewById(R.id.tv_phone_number);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, CompanyListBean.Data data) {
            // Starts empty so the loader is called on every bind, even when the item has no
            // pictures. This replaces whatever image a reused row showed before, using the options
            // ImageUtil builds around the default list image.
            String url = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                url = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(url, iv_company_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            // The number is inserted into the phone_number format string rather than shown raw.
            tv_phone_number.setText(context.getString(R.string.phone_number, data.getTell()));
        }
    }
}
