/*
 * Shows DesignListBean.Data items as RecyclerView rows. ZBaseRecyclerAdapter gets each row from
 * onCreateItemViewHolder, which inflates adapter_company_detail into a MyViewHolder that resolves
 * its picture, name and explanation views once. It then calls initValue with the item for each
 * position, and initValue writes the item's first image, name and explanation into those views.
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
import com.jalbetia.taihe.bean.DesignListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class CompanyDetailAdapter extends ZBaseRecyclerAdapter<DesignListBean.Data> {
    public CompanyDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_company_detail, parent));
    }

    public class MyViewHolder extends ItemViewHolder {


        private TextView tv_scheme_name;

        private TextView tv_instruction;
        private ImageView iv_scheme_pic;

        public MyViewHolder(View view) {
            // Views are looked up once per holder here, so initValue only sets values each time
            // the row is rebound to a new item.
            super(view);
            iv_scheme_pic = (ImageView) view.findViewById(R.id.iv_scheme_pic);
            tv_scheme_name = (TextView) view.findViewById(R.id.tv_scheme_name);
            tv_instruction = (TextView) view.findViewById(R.id.tv_instruction);
        }


        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, DesignListBean.Data data) {
            // Only index 0 of the image list is shown; a null or empty list leaves the path as ""
            // so ImageLoader never receives null and still gets the list_item_default options.
            String imagePath = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                imagePath = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(imagePath, iv_scheme_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));

            tv_scheme_name.setText(data.getName());
            tv_instruction.setText(data.getExplain());
        }
    }
}
