/*
 * Shows office supply companies in a RecyclerView using the adapter_bag_in row layout, which
 * OfficeBussinessListAdapter also uses. Each holder finds its image and three text views once.
 * initValue loads the company's first image through ImageLoader and fills in the name and address.
 * It formats the phone number with the phone_number string resource.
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
import com.jalbetia.taihe.bean.OfficeSupplyCompanyList;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class OfficeApplyCompanyAdapter extends ZBaseRecyclerAdapter<OfficeSupplyCompanyList.Data> {
    public OfficeApplyCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // The inflated layout must contain the four ids looked up in the holder's constructor.
        return new MyViewHolder(inflate(R.layout.adapter_bag_in, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_company_pic;
        private TextView tv_company_name, tv_address, tv_phone_number;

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
        protected void initValue(int position, OfficeSupplyCompanyList.Data data) {
            String imagePath = "";
            // With a null or empty image list the path stays "", and that empty path still goes
            // through ImageLoader with the list_item_default options, unlike NoticeAdapter, which
            // sets the default picture directly.
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                imagePath = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(imagePath, iv_company_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            // getTell() is inserted into the phone_number string resource's placeholder.
            tv_phone_number.setText(context.getString(R.string.phone_number, data.getTell()));
        }
    }
}
