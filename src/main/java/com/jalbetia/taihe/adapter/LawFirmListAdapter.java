/*
 * Binds law firm entries into RecyclerView rows from the shared adapter_bag_in layout, each with a
 * picture, a name, an address and a phone line. The base adapter creates a MyViewHolder, which
 * finds the four views once. It then calls initValue for each position to fill them from that
 * row's data.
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
import com.jalbetia.taihe.bean.LawFirmListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

/**
 * 法律一条街页面的律所适配器
 */
public class LawFirmListAdapter extends ZBaseRecyclerAdapter<LawFirmListBean.Data> {
    public LawFirmListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // The same row layout serves the company and meeting place adapters, so it must keep every
        // id looked up in MyViewHolder.
        return new MyViewHolder(inflate(R.layout.adapter_bag_in,parent));
    }

    public class MyViewHolder extends ItemViewHolder{
        private ImageView iv_company_pic;
        private TextView tv_company_name,tv_address,tv_phone_number;
        public MyViewHolder(View view) {
            super(view);
            iv_company_pic = (ImageView) view.findViewById(R.id.iv_company_pic);
            tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_phone_number = (TextView) view.findViewById(R.id.tv_phone_number);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, LawFirmListBean.Data data) {
            // Only the first image is used. A null or empty list leaves the path empty, and
            // displayImage is still called with options built from list_item_default.
            String path="";
            if(data.getImagePath()!=null&&data.getImagePath().size()>0){
                path=data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(path,iv_company_pic,
                    ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            // The tel value fills the phone_number resource's format argument rather than being
            // shown raw.
            tv_phone_number.setText(context.getString(R.string.phone_number,data.getTell()));

        }
    }
}
