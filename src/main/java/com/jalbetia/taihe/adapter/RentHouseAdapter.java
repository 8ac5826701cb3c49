/*
 * Shows rental listings in a RecyclerView, one RentListBean.Data per row. The holder looks up the
 * image, title, layout-type and area views once, in its constructor. Each bind loads the first
 * listed image through Universal Image Loader and fills the texts from formatted string resources.
 * No row click handling is wired here.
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
import com.jalbetia.taihe.bean.RentListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class RentHouseAdapter extends ZBaseRecyclerAdapter<RentListBean.Data> {


    public RentHouseAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_rent_house,parent));
    }

    //当前页面布局中关联
    public class MyViewHolder extends ItemViewHolder{
        private ImageView iv_house_img;
        private TextView tv_title;
        private  TextView tv_house_type;
        private  TextView tv_acreage;

        public MyViewHolder(View view) {
            super(view);
            iv_house_img=(ImageView) view.findViewById(R.id.iv_house_img);
            tv_title=(TextView) view.findViewById(R.id.tv_title);
            tv_house_type=(TextView) view.findViewById(R.id.tv_house_type);
            tv_acreage=(TextView) view.findViewById(R.id.tv_acreage);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, RentListBean.Data data) {
            String img="";
            // Only the first image path is used; when the list is null or empty, img stays "" and
            // is still passed to the loader, along with options built around list_item_default.
            if(data.getImagePath()!=null && data.getImagePath().size()>0){
                img=(String) data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(img, iv_house_img, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_title.setText(data.getTitle());
            // house_type is formatted with the room, hall and toilet counts in that order, so the
            // resource's placeholders must follow that same order.
            tv_house_type.setText(context.getString(R.string.house_type,data.getRoom(),data.getHall(),data.getToilet()));
            tv_acreage.setText(context.getString(R.string.acreage_number,data.getAcreage()));
        }

    }
}
