/*
 * Shows FinancialPeopleListBean.Data items in a RecyclerView using the adapter_financial_list row,
 * which has a picture, a name and a second text line. ZBaseRecyclerAdapter builds rows through
 * onCreateItemViewHolder and fills each position through MyViewHolder.initValue.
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
import com.jalbetia.taihe.bean.FinancialPeopleListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class FinancialOfficeAdapter extends ZBaseRecyclerAdapter<FinancialPeopleListBean.Data> {
    public FinancialOfficeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_financial_list, parent));
    }

    public class MyViewHolder extends ItemViewHolder {


        private TextView tv_name;
        private TextView tv_address;
        private ImageView iv_pic;


        public MyViewHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }


        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, FinancialPeopleListBean.Data data) {
            // Only the first image path is used; a null or empty list keeps "" so the loader still
            // receives a non-null path and the list_item_default options.
            String imagePath = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                imagePath = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(imagePath, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_name.setText(data.getName());
            // The view held in tv_address receives the phone_number-formatted getTell() value
            // here, not an address; the resource's placeholder takes getTell() as its argument.
            tv_address.setText(context.getString(R.string.phone_number, data.getTell()));
        }
    }
}
