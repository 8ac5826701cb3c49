/*
 * Renders DrinkCompanyListBean.Data items as RecyclerView rows built from the adapter_bag_in
 * layout. The base ZBaseRecyclerAdapter asks onCreateItemViewHolder for a MyViewHolder, whose
 * constructor resolves the picture, name, address and phone views. It then calls initValue per
 * position to fill them, with the phone line formatted through the phone_number string resource.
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
import com.jalbetia.taihe.bean.DrinkCompanyListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class DrinkCompanyAdapter extends ZBaseRecyclerAdapter<DrinkCompanyListBean.Data> {
    public DrinkCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // adapter_bag_in must declare iv_company_pic, tv_company_name, tv_address and
        // tv_phone_number with matching view types, since MyViewHolder casts each lookup directly
        // and a missing id leaves the field null.
        return new MyViewHolder(inflate(R.layout.adapter_bag_in, parent));
    }

    public class MyViewHolder extends ItemViewHolder {

        private TextView tv_company_name;
        private TextView tv_address;
        private TextView tv_phone_number;
        private ImageView iv_company_pic;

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
        protected void initValue(int position, DrinkCompanyListBean.Data data) {
            // A null or empty image list keeps imagePath at "" rather than null; with several
            // paths only the first is loaded.
            String imagePath = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                imagePath = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(imagePath, iv_company_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));

            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            // context is the base adapter's field; getString substitutes getTell() into the
            // phone_number format, so that resource needs a placeholder that accepts the value's
            // type.
            tv_phone_number.setText(context.getString(R.string.phone_number, data.getTell()));
        }
    }
}
