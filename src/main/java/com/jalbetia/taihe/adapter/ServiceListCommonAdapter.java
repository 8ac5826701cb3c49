/*
 * Lists ServiceListCommonBean.Data entries in a RecyclerView, each row with one picture plus a
 * name, an address and a phone line. onCreateItemViewHolder inflates adapter_bag_in, the holder
 * looks up its four views once in the constructor, and initValue refills them for every bound
 * entry, loading the picture through the shared ImageLoader instance.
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
import com.jalbetia.taihe.bean.ServiceListCommonBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class ServiceListCommonAdapter extends ZBaseRecyclerAdapter<ServiceListCommonBean.Data> {
    public ServiceListCommonAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_bag_in, parent));
    }

    public class MyViewHolder extends ZBaseRecyclerAdapter<ServiceListCommonBean.Data>.ItemViewHolder {

        private ImageView iv_company_pic;
        private TextView tv_company_name, tv_address, tv_phone_number;

        public MyViewHolder(View view) {
            super(view);
            this.iv_company_pic = (ImageView) view.findViewById(R.id.iv_company_pic);
            this.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            this.tv_address = (TextView) view.findViewById(R.id.tv_address);
            this.tv_phone_number = (TextView) view.findViewById(R.id.tv_phone_number);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, ServiceListCommonBean.Data data) {
            // Only the first entry of getImager is shown. A null or empty list leaves the path as
            // an empty string, which is still handed to displayImage, so the request for this view
            // takes the place of any earlier one made while it showed another entry.
            String imgaePath="";
            if (data.getImager()!=null&&data.getImager().size()>0){
                 imgaePath=data.getImager().get(0);
            }
            ImageLoader.getInstance().displayImage(imgaePath, iv_company_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            // The phone text is the phone_number string resource formatted with getTell.
            tv_phone_number.setText(context.getString(R.string.phone_number,data.getTell()));
        }
    }
}
